/*
 * Answers a quirk lookup by class: it returns a new instance when that quirk's load() accepts the
 * device, and null otherwise, including for classes not listed here.
 */
package quirks;

import androidx.camera.camera2.compat.quirk.ExcludedSupportedSizesQuirk;
import androidx.camera.camera2.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;

public final class DeviceQuirkRegistry {
    // A quirk is present when its load() accepts the device in android.os.Build, read on each call.
    public static Object get(Class type) {
        // Classes are compared by identity, so a subclass of a quirk gets null; each match builds
        // a fresh instance.
        if (type == ExcludedSupportedSizesQuirk.class && ExcludedSupportedSizesQuirk.load()) {
            return new ExcludedSupportedSizesQuirk();
        }
        if (type == ExtraSupportedOutputSizeQuirk.class && ExtraSupportedOutputSizeQuirk.load()) {
            return new ExtraSupportedOutputSizeQuirk();
        }
        if (type == TorchIsClosedAfterImageCapturingQuirk.class && TorchIsClosedAfterImageCapturingQuirk.load()) {
            return new TorchIsClosedAfterImageCapturingQuirk();
        }
        return null;
    }
}
