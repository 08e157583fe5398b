/*
 * SafeCollector forwards emits to its collector until it is released, after which any emit fails
 * with IllegalStateException. AbortFlowException is a cancellation that carries the collector
 * which threw it.
 */
package c9

import java.util.concurrent.CancellationException

/** Emits to collector in collectContext until releaseIntercepted() releases it. */
class SafeCollector(@JvmField val collector: b9.FlowCollector, @JvmField val collectContext: Any) : b9.FlowCollector {
    @JvmField
    var released = false

    override fun emit(value: Any?, continuation: g8.Continuation): Any? {
        check(!released) { "Flow collector was released" }
        return collector.emit(value, continuation)
    }

    fun releaseIntercepted() {
        released = true
    }
}

/** owner is the collector that raised it. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
