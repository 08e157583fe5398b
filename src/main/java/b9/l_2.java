package b9;

/** Frame of the on-start operator. */
public final class l_2 extends Frame {
    public h_2 c0;
    public c9.s_2 d0;
    public int e0;

    public l_2(app.handlers.MultiHandler outer, g8.c_2 completion) {
        super(outer, completion);
    }
}
