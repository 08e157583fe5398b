/*
 * Holds the collector behind three flow operators, plus a camera-open helper. For collect-while,
 * the predicate may emit downstream, and the collector aborts with itself as owner when the
 * predicate answers false. For transform, each value goes to the action together with the
 * downstream collector. For catch, values are forwarded, and the downstream's own failure is
 * recorded so catchImpl can tell it from upstream errors.
 */
package b0

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

/**
 * Collector by kind: 2 the collect-while collector (secondary the downstream, primary the
 * predicate, an abort when it fails), 4 the transform collector (primary the downstream,
 * secondary the action), 6 the catch collector (primary the downstream, then the failure it
 * threw).
 */
class OperatorCollector(@JvmField val kind: Int, first: Any, second: Any) : b9.FlowCollector {
    @JvmField
    var primary: Any? = first

    @JvmField
    val secondary: Any = second

    override fun emit(value: Any?, continuation: g8.Continuation): Any? = when (kind) {
        // The exception carries this collector as owner, so a catcher can match the abort to the
        // collector that raised it.
        2 -> if ((primary as a2.CollectWhilePredicate).predicate(secondary as b9.FlowCollector, value, continuation)) Unit else throw c9.AbortFlowException(this)
        4 -> (secondary as a2.ShareSuspendLambda).transform(primary as b9.FlowCollector, value, continuation)
        else -> try {
            (primary as b9.FlowCollector).emit(value, continuation)
        } catch (error: Throwable) {
            // Storing the thrown error in primary marks it as a downstream failure; catchImpl
            // rethrows exactly that object instead of returning it.
            primary = error
            throw error
        }
    }
}

object Api28Impl {
    /** Opens the camera with callbacks on the executor (API 28). */
    @JvmStatic
    fun openCamera(manager: CameraManager, cameraId: String, executor: Executor, callback: CameraDevice.StateCallback) {
        manager.openCamera(cameraId, executor, callback)
    }
}

/** Delegate that yields a future for the async function. */
class AsyncFunctionDelegate(@JvmField val block: (Any?) -> Any?) {
    fun invoke(input: Any?): Any? = block(input)
}
