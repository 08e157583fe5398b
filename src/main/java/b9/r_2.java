package b9;

/** Frame of the collect-while operator. */
public final class r_2 extends Frame {
    public b0.n0_2 c0;

    public r_2(app.handlers.MultiHandler outer, g8.c_2 completion) {
        super(outer, completion);
    }
}
