package b9

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

/** FlowCollector. */
fun interface h_2 {
    fun emit(value: Any?, continuation: g8.c_2): Any?
}

/** Flow: c collects into the collector. */
interface g_2 {
    fun c(collector: h_2, continuation: g8.c_2): Any?
}

/** Throws the cause on any emit. */
class t0_2(@JvmField val W: Throwable) : h_2 {
    override fun emit(value: Any?, continuation: g8.c_2): Any? = throw W
}

/** dropWhile: values are dropped while the predicate holds; once it fails, the flag lets all through. */
class q(@JvmField val W: Ref.BooleanRef, @JvmField val X: h_2, @JvmField val Y: p8.p_2) : h_2 {
    override fun emit(value: Any?, continuation: g8.c_2): Any? {
        if (!W.element) {
            if (Y.invoke(value, continuation) == true) return Unit
            W.element = true
        }
        return X.emit(value, continuation)
    }
}

object h0_2 {
    /** Runs the completion action; a failure of the action keeps the cause as suppressed. */
    @JvmStatic
    fun c(collector: h_2, action: a2.r_2, cause: Throwable, continuation: g8.c_2): Any? {
        try {
            return action.d(collector, cause, continuation)
        } catch (error: Throwable) {
            if (error !== cause) error.addSuppressed(cause)
            throw error
        }
    }

    /** catchImpl: collects the flow and returns upstream's failure, or null; downstream failures are rethrown. */
    @JvmStatic
    fun f(flow: g_2, collector: h_2, continuation: g8.c_2): Any? {
        val downstream = b0.n0_2(6, collector, Unit)
        try {
            val result = flow.c(downstream, continuation)
            if (result === COROUTINE_SUSPENDED) return result
        } catch (error: Throwable) {
            if (error === downstream.W) throw error
            return error
        }
        return null
    }
}
