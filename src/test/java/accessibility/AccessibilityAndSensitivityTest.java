/*
 * Robolectric checks for two features. A clickable span must perform its action once on its node,
 * carrying the span id in the arguments. The sensitivity controller that HostActivity creates must
 * read and write the view's value and invalidate only on a change. It must also report an unknown
 * view id clearly and refuse writes below API 35.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.span.AccessibilityClickableSpan;
import accessibility.span.NodeInfoHolder;

import content.sensitivity.ContentSensitivityController;

import host.HostActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import plugin.SensitivityPlugin;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityAndSensitivityTest {
    @Test
    public void clickPerformsActionWithSpanId() {
        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        // Span id 7 and action 16; a null clicked View is enough for the span to act.
        new AccessibilityClickableSpan(7, new NodeInfoHolder(node), 16).onClick(null);
        List<Pair<Integer, Bundle>> done = shadowOf(node).getPerformedActionsWithArgs();
        assertEquals(1, done.size());
        assertEquals(16, (int) done.get(0).first);
        assertEquals(7, done.get(0).second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void getAndSetOnFlutterView() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentSensitivityController controller = activity.sensitivityPlugin.controller;
        View view = activity.findViewById(HostActivity.FLUTTER_VIEW_ID);
        view.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, controller.getContentSensitivity());
        ShadowView shadow = shadowOf(view);
        // Cleared first so that only the next two calls can set the flag.
        shadow.clearWasInvalidated();
        controller.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        // Writing the value the view already has must not invalidate it.
        assertFalse(shadow.wasInvalidated());
        controller.setContentSensitivity(View.CONTENT_SENSITIVITY_NOT_SENSITIVE);
        assertEquals(View.CONTENT_SENSITIVITY_NOT_SENSITIVE, view.getContentSensitivity());
        assertTrue(shadow.wasInvalidated());
    }

    @Test
    public void missingViewIdThrows() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        try {
            // No view has id 5, so this fails; the message has the shape TextJoiner.join builds.
            new ContentSensitivityController(5, activity, new SensitivityPlugin()).getContentSensitivity();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("FlutterView with ID 5 not found", e.getMessage());
        }
    }

    @Test
    public void belowApi35() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ContentSensitivityController controller = activity.sensitivityPlugin.controller;
        // The controller was built at 35, so it must read SDK_INT at call time for this to take
        // effect.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            // Below 35 the getter still answers 2 and the setter must throw; reaching fail() means
            // it did not.
            assertEquals(2, controller.getContentSensitivity());
            controller.setContentSensitivity(1);
            fail();
        } catch (IllegalStateException expected) {
        } finally {
            // Back to 35, which the view's content sensitivity calls need, even when an assertion
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
