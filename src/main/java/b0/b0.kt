package b0

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

/**
 * Collector by kind: 2 the collect-while collector (X the downstream, W the predicate, an abort
 * when it fails), 4 the transform collector (W the downstream, X the action), 6 the catch
 * collector (W the downstream, then the failure it threw).
 */
class OperatorCollector(@JvmField val kind: Int, first: Any, second: Any) : b9.FlowCollector {
    @JvmField
    var W: Any? = first

    @JvmField
    val X: Any = second

    override fun emit(value: Any?, continuation: g8.Continuation): Any? = when (kind) {
        2 -> if ((W as a2.CollectWhilePredicate).W(X as b9.FlowCollector, value, continuation)) Unit else throw c9.AbortFlowException(this)
        4 -> (X as a2.ShareSuspendLambda).transform(W as b9.FlowCollector, value, continuation)
        else -> try {
            (W as b9.FlowCollector).emit(value, continuation)
        } catch (error: Throwable) {
            W = error
            throw error
        }
    }
}

object Api28Impl {
    /** Opens the camera with callbacks on the executor (API 28). */
    @JvmStatic
    fun g(manager: CameraManager, cameraId: String, executor: Executor, callback: CameraDevice.StateCallback) {
        manager.openCamera(cameraId, executor, callback)
    }
}

/** Delegate that yields a future for the async function. */
class AsyncFunctionDelegate(@JvmField val W: (Any?) -> Any?) {
    fun f(input: Any?): Any? = W(input)
}
