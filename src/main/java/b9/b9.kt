/*
 * Defines the flow and collector interfaces, where an emit or collect may return the suspension
 * marker, and the collector side of a few operators. DropWhileCollector shares a BooleanRef, so
 * once the predicate rejects a value, later values skip the predicate. invokeSafely runs a
 * completion action and keeps the original cause attached to any new failure. catchImpl tells
 * upstream failures from downstream ones by the error object that the catch collector recorded.
 */
package b9

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

fun interface FlowCollector {
    fun emit(value: Any?, continuation: g8.Continuation): Any?
}

interface Flow {
    fun collect(collector: FlowCollector, continuation: g8.Continuation): Any?
}

/** Throws the cause on any emit. */
class ThrowingCollector(@JvmField val cause: Throwable) : FlowCollector {
    override fun emit(value: Any?, continuation: g8.Continuation): Any? = throw cause
}

/** dropWhile: values are dropped while the predicate holds; once it fails, the flag lets all through. */
class DropWhileCollector(@JvmField val matched: Ref.BooleanRef, @JvmField val downstream: FlowCollector, @JvmField val predicate: Function2<Any?, Any?, Any?>) : FlowCollector {
    override fun emit(value: Any?, continuation: g8.Continuation): Any? {
        if (!matched.element) {
            // Only a result equal to true drops the value, and any other result ends dropping for
            // good; example, predicate x < 3 over 1, 5, 2 drops 1, passes 5, then passes 2 without
            // asking.
            if (predicate.invoke(value, continuation) == true) return Unit
            matched.element = true
        }
        return downstream.emit(value, continuation)
    }
}

object FlowKt {
    /** Runs the completion action; a failure of the action keeps the cause as suppressed. */
    @JvmStatic
    fun invokeSafely(collector: FlowCollector, action: a2.OnCompletionAction, cause: Throwable, continuation: g8.Continuation): Any? {
        try {
            return action.invoke(collector, cause, continuation)
        } catch (error: Throwable) {
            // The same object is not added to itself, since addSuppressed rejects self-suppression
            // with an exception.
            if (error !== cause) error.addSuppressed(cause)
            throw error
        }
    }

    /** catchImpl: collects the flow and returns upstream's failure, or null; downstream failures are rethrown. */
    @JvmStatic
    fun catchImpl(flow: Flow, collector: FlowCollector, continuation: g8.Continuation): Any? {
        val downstream = b0.OperatorCollector(6, collector, Unit)
        try {
            val result = flow.collect(downstream, continuation)
            // A suspended collection returns the marker, and its outcome then arrives through the
            // continuation instead of here.
            if (result === COROUTINE_SUSPENDED) return result
        } catch (error: Throwable) {
            // Identity check: the exact object the catch collector stored came from downstream and
            // is rethrown, while anything else came from upstream and is returned as the caught
            // failure.
            if (error === downstream.primary) throw error
            return error
        }
        // Normal completion returns null, meaning there is nothing to catch.
        return null
    }
}
