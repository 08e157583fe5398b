/*
 * Holds the camera metadata together with the device's excluded-sizes and extra-output-size
 * quirks. Each quirk is looked up once in the device quirk registry during construction.
 */
package camera.capture;

import core.CameraMetadataView;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;

public final class QuirkSupport {
    public final ExcludedSupportedSizesQuirk excludedSupportedSizesQuirk;

    public final ExtraSupportedOutputSizeQuirk extraSupportedOutputSizeQuirk;

    public QuirkSupport(CameraMetadataView cameraProperties) {
        this.cameraProperties = cameraProperties;
        // The lookup result is cast and stored as is. A quirk the registry lacks leaves its field
        // at whatever get returns for an absent quirk.
        this.excludedSupportedSizesQuirk = (ExcludedSupportedSizesQuirk) quirks.DeviceQuirkRegistry.get(ExcludedSupportedSizesQuirk.class);
        this.extraSupportedOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk) quirks.DeviceQuirkRegistry.get(ExtraSupportedOutputSizeQuirk.class);
    }

    public final CameraMetadataView cameraProperties;
}
