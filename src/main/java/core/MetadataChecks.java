/*
 * Offers a static flash check; comparing with Boolean.TRUE avoids unboxing a null value.
 */
package core;

public final class MetadataChecks {
    // True when the camera has a flash unit; an unreported value counts as none.
    public static boolean check(CameraMetadataView metadata) {
        return Boolean.TRUE.equals(metadata.flashAvailable);
    }
}
