package h0

import android.content.Context
import android.os.Handler
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import java.util.concurrent.Executor

/** CameraX: a its camera repository, d its executor, n its scheduler, o its rotation provider. */
class CameraX(@JvmField val cameraRepository: n0.CameraRepository, @JvmField val cameraExecutor: Executor, @JvmField val scheduler: Scheduler, @JvmField val rotationProvider: LazyHolder)

/** The scheduler handler; f drops its pending work. */
class Scheduler(@JvmField val handler: Handler) {
    fun removeCallbacksAndMessages() = handler.removeCallbacksAndMessages(null)
}

/** Lazy value: a answers whether it was created. */
class LazyHolder(create: () -> Any?) {
    private val lazy = lazy(create)

    fun isInitialized() = lazy.isInitialized()

    val value: Any? get() = lazy.value
}

/** SurfaceRequest: b the resolution; a provides the surface W, with the executor X and result listener Y. */
class SurfaceRequest(@JvmField val resolution: Size) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var resultExecutor: Executor? = null

    @JvmField
    var resultListener: b3.SurfaceReleaseListener? = null

    fun provideSurface(surface: Surface, executor: Executor, listener: b3.SurfaceReleaseListener) {
        this.surface = surface
        resultExecutor = executor
        resultListener = listener
    }
}

/** Receives the image proxies. */
interface ImageProxyConsumer {
    fun accept(request: ImageProxy)
}

/** Image reader wrapper: W lock, Y images announced, X images taken. */
class IncomingImageCollector {
    @JvmField
    val lock = Any()

    @JvmField
    var incomingImageCount = 0

    @JvmField
    val acquiredImages = ArrayList<AutoCloseable>()

    fun imageIncoming(imageReader: n0.ImageReaderProxy) {
        val image = imageReader.acquireLatestImage() ?: return
        synchronized(lock) { acquiredImages.add(image) }
    }
}

/** Preview.SurfaceProvider. */
interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequest)
}

/** RotationProvider: a lock, b orientation listener, c listeners, d the rotation (-1 unknown). */
class RotationProvider(context: Context) {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = HashMap<Any?, Any?>()

    @JvmField
    var rotation = -1

    @JvmField
    val orientationListener: OrientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            synchronized(lock) { rotation = orientation }
        }
    }
}

/** ImageProxy. */
class ImageProxy
