// Stand-in for CameraX's camera2 quirk ImageCaptureFailedForVideoSnapshotQuirk; that package is served by no registry here.
package androidx.camera.camera2.compat.quirk;

/**
 * This class is empty here, whereas CameraX's quirk of this name also has a static load() device
 * check.
 */
public final class ImageCaptureFailedForVideoSnapshotQuirk {
}
