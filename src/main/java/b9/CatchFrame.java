/*
 * Continuation frame of the catch operator, keeping the collector and an int of saved state across
 * a suspension.
 */
package b9;

/** Frame of the catch operator. */
public final class CatchFrame extends Frame {
    public FlowCollector collector;
    public int savedState;

    public CatchFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
