/*
 * Base of the hand-written continuation frames. A suspended flow operator saves its locals in a
 * subclass. Resuming stores the result, flags the label and re-enters the owner's collect with
 * this frame. Whatever comes back, a value or a failure, goes to the caller's continuation.
 */
package b9;

import app.handlers.MultiHandler;

/**
 * Continuation frame of one of MultiHandler's flow operators: resumeResult is the result handed
 * back and frameContext the context. Resuming sets the sign bit of label and runs the operator
 * again from that label.
 */
public abstract class Frame implements g8.Continuation {
    /**
     * Passed in place of a collector on re-entry; emitting to it throws, because a resumed
     * operator must use the collector saved in the frame.
     */
    static final FlowCollector RESUMED = (value, continuation) -> {
        throw new IllegalStateException("a resumed frame keeps its own collector");
    };

    public final MultiHandler owner;
    public final g8.Continuation callerContinuation;
    public final Object frameContext;
    public Object resumeResult;
    public int label;

    protected Frame(MultiHandler outer, g8.Continuation completion) {
        owner = outer;
        callerContinuation = completion;
        frameContext = completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        resumeResult = result;
        // The sign bit marks a resumed frame while the low bits keep the state; example, label 2
        // becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        Object outcome;
        try {
            // A throw from the re-entered operator is boxed as a failure so it reaches the caller
            // through resumeWith rather than escaping.
            outcome = owner.collect(RESUMED, this);
        } catch (Throwable error) {
            outcome = a5.ResultKt.createFailure(error);
        }
        // A further suspension is left alone, since this frame will be resumed again.
        if (outcome != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            callerContinuation.resumeWith(outcome);
        }
    }
}
