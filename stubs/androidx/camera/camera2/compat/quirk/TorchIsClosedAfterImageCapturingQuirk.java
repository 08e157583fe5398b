// Stand-in for CameraX's camera2 quirk TorchIsClosedAfterImageCapturingQuirk; that package is served by no registry here.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;

public final class TorchIsClosedAfterImageCapturingQuirk {
    // Made-up devices: manufacturer "globex", models G5 and G6.
    public static boolean load() {
        return "globex".equalsIgnoreCase(Build.MANUFACTURER) && Arrays.asList("G5", "G6").contains(Build.MODEL);
    }
}
