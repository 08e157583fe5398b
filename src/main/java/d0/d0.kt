/*
 * Starts one handler thread named CameraThread on first use and shares its Handler;
 * camera2Executor posts each task to that same thread, so work from both runs in posting order on
 * one thread.
 */
package d0

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executor

/** One handler thread, with an executor that posts to it. */
class CameraThreads {
    private val handler by lazy { Handler(HandlerThread("CameraThread").apply { start() }.looper) }

    @JvmField
    val camera2Executor: Lazy<Executor> = lazy { Executor { handler.post(it) } }

    fun camera2Handler() = handler
}
