/*
 * Continuation frame of the on-completion operator; causeOrCollector may hold a failure or a
 * collector, so readers must check its type.
 */
package b9;

/** Frame of the on-completion operator. */
public final class OnCompletionFrame extends Frame {
    public FlowCollector collector;
    public Object causeOrCollector;
    public int savedState;

    public OnCompletionFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
