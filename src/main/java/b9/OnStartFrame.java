package b9;

/** Frame of the on-start operator. */
public final class OnStartFrame extends Frame {
    public FlowCollector c0;
    public c9.SafeCollector d0;
    public int e0;

    public OnStartFrame(app.handlers.MultiHandler outer, g8.Continuation completion) {
        super(outer, completion);
    }
}
