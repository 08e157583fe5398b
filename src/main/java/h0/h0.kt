package h0

import android.content.Context
import android.os.Handler
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import java.util.concurrent.Executor

/** CameraX: a its camera repository, d its executor, n its scheduler, o its rotation provider. */
class CameraX(@JvmField val a: n0.CameraRepository, @JvmField val d: Executor, @JvmField val n: Scheduler, @JvmField val o: LazyHolder)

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
class SurfaceRequest(@JvmField val b: Size) {
    @JvmField
    var W: Surface? = null

    @JvmField
    var X: Executor? = null

    @JvmField
    var Y: b3.SurfaceReleaseListener? = null

    fun a(surface: Surface, executor: Executor, listener: b3.SurfaceReleaseListener) {
        W = surface
        X = executor
        Y = listener
    }
}

/** Receives the image proxies. */
interface ImageProxyConsumer {
    fun d(request: ImageProxy)
}

/** Image reader wrapper: W lock, Y images announced, X images taken. */
class IncomingImageCollector {
    @JvmField
    val W = Any()

    @JvmField
    var Y = 0

    @JvmField
    val X = ArrayList<AutoCloseable>()

    fun d(imageReader: n0.ImageReaderProxy) {
        val image = imageReader.acquireLatestImage() ?: return
        synchronized(W) { X.add(image) }
    }
}

/** Preview.SurfaceProvider. */
interface SurfaceProvider {
    fun e(request: SurfaceRequest)
}

/** RotationProvider: a lock, b orientation listener, c listeners, d the rotation (-1 unknown). */
class RotationProvider(context: Context) {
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
class ImageProxy
