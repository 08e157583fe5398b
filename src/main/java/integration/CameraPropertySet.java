/*
 * Immutable holder of camera metadata; PropertyChecks reads a null metadata as unknown.
 */
package integration;

import core.CameraMetadataView;

public final class CameraPropertySet {
    public final CameraMetadataView metadata;

    public CameraPropertySet(CameraMetadataView metadata) {
        this.metadata = metadata;
    }
}
