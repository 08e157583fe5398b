/*
 * Camera-side holders. CameraX bundles a camera repository, the camera executor, a Scheduler
 * around a Handler, and a LazyHolder for rotation whose isInitialized answers without creating the
 * value. SurfaceRequest keeps what provideSurface hands it. IncomingImageCollector records the
 * newest image from a reader under its lock, and RotationProvider writes each orientation angle
 * under its own lock.
 */
package h0

import android.content.Context
import android.os.Handler
import android.util.Size
import android.view.OrientationEventListener
import android.view.Surface
import java.util.concurrent.Executor

class CameraX(@JvmField val cameraRepository: n0.CameraRepository, @JvmField val cameraExecutor: Executor, @JvmField val scheduler: Scheduler, @JvmField val rotationProvider: LazyHolder)

/** The scheduler handler; removeCallbacksAndMessages drops its pending work. */
class Scheduler(@JvmField val handler: Handler) {
    /**
     * A null token makes Handler drop every pending callback and message, not just one.
     */
    fun removeCallbacksAndMessages() = handler.removeCallbacksAndMessages(null)
}

/** Lazy value: isInitialized answers whether it was created. */
class LazyHolder(create: () -> Any?) {
    private val lazy = lazy(create)

    fun isInitialized() = lazy.isInitialized()

    /**
     * The first read runs create; later reads return that same value.
     */
    val value: Any? get() = lazy.value
}

/** provideSurface hands over the surface with its result executor and listener. */
class SurfaceRequest(@JvmField val resolution: Size) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var resultExecutor: Executor? = null

    @JvmField
    var resultListener: b3.SurfaceReleaseListener? = null

    /**
     * Stores all three together; until this is called, each field is null.
     */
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

/** Image reader wrapper: lock, incomingImageCount images announced, acquiredImages images taken. */
class IncomingImageCollector {
    @JvmField
    val lock = Any()

    @JvmField
    var incomingImageCount = 0

    @JvmField
    val acquiredImages = ArrayList<AutoCloseable>()

    fun imageIncoming(imageReader: n0.ImageReaderProxy) {
        // A null image returns early; only adding to acquiredImages takes the lock.
        val image = imageReader.acquireLatestImage() ?: return
        synchronized(lock) { acquiredImages.add(image) }
    }
}

/** Preview.SurfaceProvider. */
interface SurfaceProvider {
    fun onSurfaceRequested(request: SurfaceRequest)
}

/** rotation is -1 while unknown. */
class RotationProvider(context: Context) {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = HashMap<Any?, Any?>()

    @JvmField
    var rotation = -1

    /**
     * This listener reports nothing until enable() is called on it.
     */
    @JvmField
    val orientationListener: OrientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            // Stores the raw angle in degrees; the listener's unknown orientation, -1, matches the
            // field's starting value.
            synchronized(lock) { rotation = orientation }
        }
    }
}

class ImageProxy
