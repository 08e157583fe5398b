/*
 * Clickable text span that, when clicked, has the holder's accessibility node perform the stored
 * action. It passes this span's id in a Bundle under the ACCESSIBILITY_CLICKABLE_SPAN_ID key, so
 * the node knows which span was clicked.
 */
package accessibility.span;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final NodeInfoHolder listener;
    public final int spanId;
    public final int action;

    public AccessibilityClickableSpan(int spanId, NodeInfoHolder outListener, int outAction) {
        super();
        this.spanId = spanId;
        this.listener = outListener;
        this.action = outAction;
    }

    @Override
    public final void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        listener.node.performAction(action, args);
    }
}
