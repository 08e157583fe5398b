package b9;

import app.handlers.MultiHandler;

/**
 * Continuation frame of one of MultiHandler's flow operators: Z the result handed back, a0 the
 * label, X the context. Resuming sets the sign bit and runs the operator again from the label.
 */
public abstract class Frame implements g8.Continuation {
    static final FlowCollector RESUMED = (value, continuation) -> {
        throw new IllegalStateException("a resumed frame keeps its own collector");
    };

    public final MultiHandler W;
    public final g8.Continuation Y;
    public final Object X;
    public Object Z;
    public int a0;

    protected Frame(MultiHandler outer, g8.Continuation completion) {
        W = outer;
        Y = completion;
        X = completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Z = result;
        a0 |= Integer.MIN_VALUE;
        Object outcome;
        try {
            outcome = W.c(RESUMED, this);
        } catch (Throwable error) {
            outcome = a5.ResultKt.a(error);
        }
        if (outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            Y.resumeWith(outcome);
        }
    }
}
