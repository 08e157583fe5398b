/*
 * Holds the sensitivity controller, which is null until something assigns it.
 */
package plugin;

import content.sensitivity.ContentSensitivityController;

public final class SensitivityPlugin {
    public ContentSensitivityController controller;
}
