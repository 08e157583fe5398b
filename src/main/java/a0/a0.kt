package a0

import io.flutter.view.TextureRegistry
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object StringConcat {
    @JvmStatic
    fun l(first: String, cause: Throwable?, second: String, trace: String): String = first + cause + second + trace
}

/**
 * By kind: 11 the surface producer's callback for the request in W; 0 a flow of the values in W
 * (a Throwable among them is thrown); 1 one collection of such a flow in progress (W the values
 * left, X the collector, Y the continuation to resume at the end).
 */
class ValuesFlowLambda(@JvmField val kind: Int, @JvmField val W: Any?) : TextureRegistry.SurfaceProducer.Callback, b9.Flow, g8.Continuation {
    @JvmField
    var X: b9.FlowCollector? = null

    @JvmField
    var Y: g8.Continuation? = null

    override fun c(collector: b9.FlowCollector, continuation: g8.Continuation): Any? {
        val run = ValuesFlowLambda(1, (W as Iterable<*>).iterator())
        run.X = collector
        run.Y = continuation
        return run.next()
    }

    private fun next(): Any? {
        val values = W as Iterator<*>
        while (values.hasNext()) {
            val value = values.next()
            if (value is Throwable) throw value
            if (X!!.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }

    override fun resumeWith(result: Any?) {
        val outcome = try {
            a5.ResultKt.b(result)
            next()
        } catch (error: Throwable) {
            a5.ResultKt.a(error)
        }
        if (outcome !== COROUTINE_SUSPENDED) Y!!.resumeWith(outcome)
    }

    override val context: Any
        get() = Y!!.context
}

class l_2

class q

object CameraTrace {
    /** The trace label of a camera. */
    @JvmStatic
    fun b(cameraId: String) = "Camera2-$cameraId"
}
