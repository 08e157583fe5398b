package b9;

/** Frame of the catch operator. */
public final class m_2 extends Frame {
    public h_2 c0;
    public int d0;

    public m_2(app.handlers.MultiHandler outer, g8.c_2 completion) {
        super(outer, completion);
    }
}
