/*
 * Camera state holders. They cover a control that stores the last zoom ratio, a camera whose
 * release counts calls and returns an already finished future, and an image reader that gives out
 * the newest image and closes older ones. A repository keeps cameras and their release bookkeeping
 * behind camerasLock.
 */
package n0


/** Camera control. */
interface CameraControlInternal

/** The camera control that zooms: zoomRatio the ratio last set. */
class ZoomableCameraControl : CameraControlInternal {
    @JvmField
    var zoomRatio = 1f

    fun setZoomRatio(ratio: Float) {
        zoomRatio = ratio
    }
}

/** release closes the camera once; releaseCount counts the releases. */
class CameraInternal {
    @JvmField
    var releaseCount = 0

    fun release(): k5.ListenableFuture {
        // Counted on every call, so releasing one camera twice shows as 2.
        releaseCount++
        return s0.ImmediateFuture.nullFuture
    }
}

/** ImageReaderProxy.OnImageAvailableListener. */
interface OnImageAvailableListener {
    fun onImageAvailable(imageReader: ImageReaderProxy)
}

/**
 * ImageReaderProxy over images, oldest first: acquireLatestImage takes the newest and closes
 * the older ones; a closed reader (isClosed) throws IllegalStateException.
 */
class ImageReaderProxy {
    @JvmField
    val images = ArrayDeque<AutoCloseable>()

    @JvmField
    var isClosed = false

    fun acquireLatestImage(): AutoCloseable? {
        // A closed reader throws before any image is removed or closed.
        check(!isClosed) { "ImageReader is closed" }
        // Example: a queue of a, b, c returns c and closes a, then b; an empty queue returns null.
        val latest = images.removeLastOrNull()
        while (images.isNotEmpty()) images.removeFirst().close()
        return latest
    }
}

/** deinitFuture is the pending release and deinitCompleter its completer. */
class CameraRepository {
    @JvmField
    val camerasLock = Any()

    @JvmField
    val camerasById = LinkedHashMap<Any?, Any?>()

    @JvmField
    val releasingCameras = HashSet<Any?>()

    @JvmField
    var deinitFuture: k5.ListenableFuture? = null

    @JvmField
    var deinitCompleter: g1.Completer? = null
}
