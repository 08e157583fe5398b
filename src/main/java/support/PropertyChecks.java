/*
 * Returns a boxed Boolean; a null properties argument throws NullPointerException.
 */
package support;

import integration.CameraPropertySet;

public final class PropertyChecks {
    // Boolean: whether the camera's metadata is known at all.
    public static Object check(CameraPropertySet properties) {
        return properties.metadata != null;
    }
}
