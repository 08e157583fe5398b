/*
 * Decides from device quirks whether a capture request should override its capture intent. The
 * quirks are read once, in the constructor. The preview override is enabled if any registered
 * CaptureIntentPreviewQuirk returns true from a(). The snapshot override is enabled when an
 * ImageCaptureFailedForVideoSnapshotQuirk is present. getCaptureRequestOptions then returns at
 * most one CONTROL_CAPTURE_INTENT entry per request config.
 */
package camera.capture;

import core.RequestConfig;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import maps.EmptyMapping;
import maps.MapFactory;

import java.util.ArrayList;
import java.util.Map;

import impl.QuirkSet;

public final class CaptureIntentOptions implements CaptureRequestOptionsProvider {
    public final boolean imageCaptureFailedForSnapshot;
    public final boolean previewIntentEnabled;

    public CaptureIntentOptions(QuirkSet quirks) {
        runtime.Checks.requireParameter(quirks, "quirks");
        ArrayList list = quirks.getAll(CaptureIntentPreviewQuirk.class);
        int size = list.size();
        boolean found = false;
        int index = 0;
        // The scan stops at the first quirk whose a() is true; an empty list leaves the preview
        // flag false.
        while (index < size) {
            Object item = list.get(index);
            index++;
            if (((CaptureIntentPreviewQuirk) item).a()) {
                found = true;
                break;
            }
        }
        previewIntentEnabled = found;
        imageCaptureFailedForSnapshot = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }

    @Override
    public final Map getCaptureRequestOptions(RequestConfig config) {
        // A null config gets the empty map. TEMPLATE_RECORD with the preview quirk sets the preview
        // intent, and TEMPLATE_VIDEO_SNAPSHOT with the snapshot quirk the still-capture intent.
        if (config != null && config.templateType == CameraDevice.TEMPLATE_RECORD && previewIntentEnabled) {
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_CAPTURE_INTENT;
            Integer value = CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW;
            // A TEMPLATE_RECORD config on a device with the preview quirk yields the single entry
            // CONTROL_CAPTURE_INTENT to PREVIEW.
            return MapFactory.singleton(new values.ValuePair(key, value));
        }

        // This is reached only when the record branch did not return. Each config has one template
        // type, so at most one of the two branches applies.
        if (config != null && config.templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT && imageCaptureFailedForSnapshot) {
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_CAPTURE_INTENT;
            Integer value = CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE;
            return MapFactory.singleton(new values.ValuePair(key, value));
        }

        return EmptyMapping.INSTANCE;
    }
}
