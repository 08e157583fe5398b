// Stand-in for CameraX's camera2 quirk ExcludedSupportedSizesQuirk; that package is served by no registry here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;

public final class ExcludedSupportedSizesQuirk {
    // Made-up devices: manufacturer "acme", models A1 and A2.
    public static boolean load() {
        return "acme".equalsIgnoreCase(Build.MANUFACTURER) && Arrays.asList("A1", "A2").contains(Build.MODEL);
    }
}
