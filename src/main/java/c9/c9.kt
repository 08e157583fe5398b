package c9

import java.util.concurrent.CancellationException

/** SafeCollector: emits to W in context X until k() releases it. */
class s_2(@JvmField val W: b9.h_2, @JvmField val X: Any) : b9.h_2 {
    @JvmField
    var Y = false

    override fun emit(value: Any?, continuation: g8.c_2): Any? {
        check(!Y) { "Flow collector was released" }
        return W.emit(value, continuation)
    }

    fun k() {
        Y = true
    }
}

/** AbortFlowException: W the collector that raised it. */
class a_2(@JvmField val W: Any) : CancellationException("Flow was aborted, no more elements needed")
