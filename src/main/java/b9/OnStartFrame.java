/*
 * Continuation frame of the on-start operator, keeping the collector, its SafeCollector wrapper
 * and saved state between suspensions.
 */
package b9;

/** Frame of the on-start operator. */
public final class OnStartFrame extends Frame {
    public FlowCollector collector;
    public c9.SafeCollector safeCollector;
    public int savedState;

    public OnStartFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
