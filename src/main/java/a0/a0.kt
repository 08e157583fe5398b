/*
 * Turns a fixed list of values into a flow without a generated state machine. collect starts a
 * kind-1 copy that walks the list's iterator and emits each value. When an emit suspends, the
 * suspension marker is returned; resumeWith later carries on from the same iterator. The walk's
 * result, Unit or a failure, then goes to the caller's continuation. A string joiner and a camera
 * trace label sit alongside.
 */
package a0

import io.flutter.view.TextureRegistry
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object StringConcat {
    @JvmStatic
    fun concat(first: String, cause: Throwable?, second: String, trace: String): String = first + cause + second + trace
}

/**
 * By kind: 11 the surface producer's callback for the request in source; 0 a flow of the values
 * in source (a Throwable among them is thrown); 1 one collection of such a flow in progress
 * (source the values left, collector the collector, completion the continuation to resume at
 * the end).
 */
class ValuesFlowLambda(@JvmField val kind: Int, @JvmField val source: Any?) : TextureRegistry.SurfaceProducer.Callback, b9.Flow, g8.Continuation {
    @JvmField
    var collector: b9.FlowCollector? = null

    @JvmField
    var completion: g8.Continuation? = null

    override fun collect(collector: b9.FlowCollector, continuation: g8.Continuation): Any? {
        // A fresh kind-1 object per collect holds its own iterator, so two collectors of the same
        // flow each see every value.
        val run = ValuesFlowLambda(1, (source as Iterable<*>).iterator())
        run.collector = collector
        run.completion = continuation
        return run.next()
    }

    private fun next(): Any? {
        val values = source as Iterator<*>
        while (values.hasNext()) {
            val value = values.next()
            if (value is Throwable) throw value
            // This object is passed as the continuation, so a suspended emit resumes through
            // resumeWith and next continues at the same iterator position.
            if (collector!!.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        return Unit
    }

    override fun resumeWith(result: Any?) {
        val outcome = try {
            a5.ResultKt.throwOnFailure(result)
            next()
        } catch (error: Throwable) {
            a5.ResultKt.createFailure(error)
        }
        // Only a finished walk or a failure is handed on; a further suspension leaves completion
        // waiting for the next resume.
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(outcome)
    }

    /**
     * Reads completion, so it is only valid once collect has set it.
     */
    override val context: Any
        get() = completion!!.context
}

class l_2

class q

object CameraTrace {
    /** The trace label of a camera. */
    @JvmStatic
    fun label(cameraId: String) = "Camera2-$cameraId"
}
