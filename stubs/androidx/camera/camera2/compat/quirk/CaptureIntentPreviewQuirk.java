// Stand-in for CameraX's camera2 quirk CaptureIntentPreviewQuirk; that package is served by no registry here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class CaptureIntentPreviewQuirk {
    // Whether preview requests should carry the preview capture intent: made-up manufacturer "initech".
    public boolean a() {
        return "initech".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
