/*
 * Wraps a camera's flash availability as a nullable Boolean and exposes one shared MetadataChecks
 * instance, whose check reads it.
 */
package core;

public final class CameraMetadataView {
    public static final MetadataChecks CHECKS = new MetadataChecks();

    // The camera's FLASH_INFO_AVAILABLE; null when the camera does not report it.
    public final Boolean flashAvailable;

    public CameraMetadataView(Boolean flashAvailable) {
        this.flashAvailable = flashAvailable;
    }
}
