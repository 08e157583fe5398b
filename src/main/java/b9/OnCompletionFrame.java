package b9;

/** Frame of the on-completion operator. */
public final class OnCompletionFrame extends Frame {
    public FlowCollector collector;
    public Object d0;
    public int e0;

    public OnCompletionFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
