/*
 * Producer that runs one check against the camera properties given at construction, chosen by
 * kind. Kind 0 runs MetadataChecks.check on the properties' metadata and returns the result boxed.
 * Any other kind returns PropertyChecks.check on the whole property set.
 */
package camera.capture;

import core.MetadataChecks;
import core.CameraMetadataView;

import functions.Producer;

import integration.CameraPropertySet;

import support.PropertyChecks;

public final class ConstantCheck implements Producer {
    public final int kind;
    public final CameraPropertySet properties;

    public ConstantCheck(CameraPropertySet cameraProperties, int kind) {
        this.kind = kind;
        properties = cameraProperties;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                MetadataChecks checker = CameraMetadataView.CHECKS;
                CameraMetadataView value = properties.metadata;
                // getClass() on the shared CHECKS instance only forces a null check, because the
                // check call is static.
                checker.getClass();
                return Boolean.valueOf(MetadataChecks.check(value));
            }
        }
        return PropertyChecks.check(properties);
    }
}
