/*
 * Continuation frame of the collect-while operator, keeping its downstream OperatorCollector
 * across a suspension.
 */
package b9;

/** Frame of the collect-while operator. */
public final class CollectWhileFrame extends Frame {
    public b0.OperatorCollector downstream;

    public CollectWhileFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
