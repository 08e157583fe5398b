package n0


/** Camera control. */
interface CameraControlInternal

/** The camera control that zooms: W the ratio last set. */
class ZoomableCameraControl : CameraControlInternal {
    @JvmField
    var W = 1f

    fun g(ratio: Float) {
        W = ratio
    }
}

/** CameraInternal: release closes the camera once; W counts the releases. */
class CameraInternal {
    @JvmField
    var W = 0

    fun release(): k5.ListenableFuture {
        W++
        return s0.ImmediateFuture.Y
    }
}

/** ImageReaderProxy.OnImageAvailableListener. */
interface OnImageAvailableListener {
    fun b(imageReader: ImageReaderProxy)
}

/**
 * ImageReaderProxy over the images W, oldest first: acquireLatestImage takes the newest and
 * closes the older ones; a closed reader (X) throws IllegalStateException.
 */
class ImageReaderProxy {
    @JvmField
    val W = ArrayDeque<AutoCloseable>()

    @JvmField
    var X = false

    fun acquireLatestImage(): AutoCloseable? {
        check(!X) { "ImageReader is closed" }
        val latest = W.removeLastOrNull()
        while (W.isNotEmpty()) W.removeFirst().close()
        return latest
    }
}

/** CameraRepository: a lock, b cameras by id, c cameras being released, d the pending release, e its completer. */
class CameraRepository {
    @JvmField
    val a = Any()

    @JvmField
    val b = LinkedHashMap<Any?, Any?>()

    @JvmField
    val c = HashSet<Any?>()

    @JvmField
    var d: k5.ListenableFuture? = null

    @JvmField
    var e: g1.Completer? = null
}
