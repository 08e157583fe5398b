package c9

import java.util.concurrent.CancellationException

/** SafeCollector: emits to W in context X until k() releases it. */
class SafeCollector(@JvmField val W: b9.FlowCollector, @JvmField val X: Any) : b9.FlowCollector {
    @JvmField
    var Y = false

    override fun emit(value: Any?, continuation: g8.Continuation): Any? {
        check(!Y) { "Flow collector was released" }
        return W.emit(value, continuation)
    }

    fun k() {
        Y = true
    }
}

/** AbortFlowException: W the collector that raised it. */
class AbortFlowException(@JvmField val W: Any) : CancellationException("Flow was aborted, no more elements needed")
