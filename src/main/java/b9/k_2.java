package b9;

/** Frame of the on-completion operator. */
public final class k_2 extends Frame {
    public h_2 c0;
    public Object d0;
    public int e0;

    public k_2(app.handlers.MultiHandler outer, g8.c_2 completion) {
        super(outer, completion);
    }
}
