package content.sensitivity;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import host.HostActivity;

import plugin.SensitivityPlugin;

import text.TextJoiner;

/**
 * Controls the content sensitivity setting for Android Views.
 */
public final class ContentSensitivityController {
    public final int viewId;

    public Activity activity;

    public final SensitivityPlugin plugin;

    public ContentSensitivityController(int viewId, HostActivity activity, SensitivityPlugin plugin) {
        this.activity = activity;
        this.viewId = viewId;
        this.plugin = plugin;
        // Registers this controller on the plugin, so the plugin holds a reference back to it.
        plugin.controller = this;
    }

    /**
     * Returns the value of the content sensitivity setting of an Android View.
     */
    public final int getContentSensitivity() {
        // The View content sensitivity API exists only from API level 35; older devices get a
        // fixed CONTENT_SENSITIVITY_NOT_SENSITIVE and no view lookup happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View view = activity.findViewById(viewId);
            // A missing view is reported as a caller error carrying the requested ID.
            if (view == null) {
                throw new IllegalArgumentException(TextJoiner.join("FlutterView with ID ", "not found", viewId));
            }
            return view.getContentSensitivity();
        } else {
            return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
        }
    }

    /**
     * Sets the content sensitivity setting of an Android View.
     *
     * @param contentSensitivity The new content sensitivity setting of the View.
     */
    public final void setContentSensitivity(int contentSensitivity) {
        // Unsupported devices throw instead of ignoring the call, so callers must check support
        // before setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            throw new IllegalStateException(
                    "isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
        }

        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException(TextJoiner.join("FlutterView with ID ", "not found", viewId));
        }

        // An equal value returns early, so no invalidate or redraw happens.
        int currentContentSensitivity = view.getContentSensitivity();
        if (currentContentSensitivity == contentSensitivity) {
            // No need to update if the content sensitivity setting is already the same.
            return;
        }

        view.setContentSensitivity(contentSensitivity);
        // Invalidate so the view redraws under the new setting.
        view.invalidate();
    }
}
