// Stand-in for CameraX's camera2 quirk ExtraSupportedOutputSizeQuirk; that package is served by no registry here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class ExtraSupportedOutputSizeQuirk {
    // Made-up device: manufacturer "acme", model A3.
    public static boolean load() {
        return "acme".equalsIgnoreCase(Build.MANUFACTURER) && "A3".equals(Build.MODEL);
    }
}
