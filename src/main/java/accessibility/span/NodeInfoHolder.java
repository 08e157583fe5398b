/*
 * Keeps one AccessibilityNodeInfo in a final field set at construction.
 */
package accessibility.span;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoHolder {
    public final AccessibilityNodeInfo node;

    public NodeInfoHolder(AccessibilityNodeInfo node) {
        this.node = node;
    }
}
