package d0

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.Executor

/** Camera threads: one handler thread, with an executor that posts to it. */
class o_2 {
    private val thread by lazy { HandlerThread("CameraThread").apply { start() } }

    @JvmField
    val h: Lazy<Executor> = lazy { Executor { a().post(it) } }

    fun a() = Handler(thread.looper)
}
