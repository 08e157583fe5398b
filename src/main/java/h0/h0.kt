package h0

import android.content.Context
import android.os.Handler
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import java.util.concurrent.Executor

/** CameraX: a its camera repository, d its executor, n its scheduler, o its rotation provider. */
class a0_2(@JvmField val a: n0.o0, @JvmField val d: Executor, @JvmField val n: Scheduler, @JvmField val o: LazyHolder)

/** The scheduler handler; f drops its pending work. */
class Scheduler(@JvmField val W: Handler) {
    fun f() = W.removeCallbacksAndMessages(null)
}

/** Lazy value: a answers whether it was created. */
class LazyHolder(create: () -> Any?) {
    private val lazy = lazy(create)

    fun a() = lazy.isInitialized()

    val value: Any? get() = lazy.value
}

/** SurfaceRequest: b the resolution; a provides the surface W, with the executor X and result listener Y. */
class f2_2(@JvmField val b: Size) {
    @JvmField
    var W: Surface? = null

    @JvmField
    var X: Executor? = null

    @JvmField
    var Y: b3.i? = null

    fun a(surface: Surface, executor: Executor, listener: b3.i) {
        W = surface
        X = executor
        Y = listener
    }
}

/** Receives the image proxies. */
interface k0_2 {
    fun d(request: y1_2)
}

/** Image reader wrapper: W lock, Y images announced, X images taken. */
class l1_2 {
    @JvmField
    val W = Any()

    @JvmField
    var Y = 0

    @JvmField
    val X = ArrayList<AutoCloseable>()

    fun d(imageReader: n0.h1_2) {
        val image = imageReader.acquireLatestImage() ?: return
        synchronized(W) { X.add(image) }
    }
}

/** Preview.SurfaceProvider. */
interface o1 {
    fun e(request: f2_2)
}

/** RotationProvider: a lock, b orientation listener, c listeners, d the rotation (-1 unknown). */
class u1_2(context: Context) {
    @JvmField
    val a = Any()

    @JvmField
    val c = HashMap<Any?, Any?>()

    @JvmField
    var d = -1

    @JvmField
    val b: OrientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            synchronized(a) { d = orientation }
        }
    }
}

/** ImageProxy. */
class y1_2
