// Stand-in for ML Kit's ZoomSuggestionOptions, which no registry here serves.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
