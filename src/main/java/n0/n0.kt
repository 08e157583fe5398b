package n0


/** Camera control. */
interface b0_2

/** The camera control that zooms: W the ratio last set. */
class b_2 : b0_2 {
    @JvmField
    var W = 1f

    fun g(ratio: Float) {
        W = ratio
    }
}

/** CameraInternal: release closes the camera once; W counts the releases. */
class e0_2 {
    @JvmField
    var W = 0

    fun release(): k5.a_2 {
        W++
        return s0.h_2.Y
    }
}

/** ImageReaderProxy.OnImageAvailableListener. */
interface g1_2 {
    fun b(imageReader: h1_2)
}

/**
 * ImageReaderProxy over the images W, oldest first: acquireLatestImage takes the newest and
 * closes the older ones; a closed reader (X) throws IllegalStateException.
 */
class h1_2 {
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
class o0 {
    @JvmField
    val a = Any()

    @JvmField
    val b = LinkedHashMap<Any?, Any?>()

    @JvmField
    val c = HashSet<Any?>()

    @JvmField
    var d: k5.a_2? = null

    @JvmField
    var e: g1.h_2? = null
}
