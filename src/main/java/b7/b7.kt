package b7

/** No camera is bound. */
class b0_2 : Exception()

/**
 * Runnable by kind: 0 delivers the map Y to handler X's sink, or queues it while nobody
 * listens; 22 drops released camera Y from repository X and completes the repository's
 * completer after the last one; 10 completes the shutdown completer Y of CameraX X.
 */
class d_2(@JvmField val kind: Int, @JvmField val X: Any, @JvmField val Y: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val handler = X as app.handlers.MultiHandler
                val sink = handler.secondary as q7.g_2?
                @Suppress("UNCHECKED_CAST")
                if (sink != null) sink.b(Y) else (handler.primary as ArrayList<Any?>).add(Y)
            }
            22 -> {
                val repository = X as n0.o0
                synchronized(repository.a) {
                    repository.c.remove(Y)
                    if (repository.c.isEmpty()) {
                        repository.e?.b(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            else -> (Y as g1.h_2).b(null)
        }
    }
}

/** Success handler of a barcode task: W takes the value. */
class h_2(@JvmField val W: (Any?) -> Unit) {
    fun f(value: Any?) = W(value)
}

/** Second success handler of a barcode task: W takes the value. */
class i(@JvmField val W: (Any?) -> Unit) {
    fun f(value: Any?) = W(value)
}

/** Barcode scanner: h the bound camera. */
class o_2 {
    @JvmField
    var h: d1.b_2? = null
}

/** Holds the result waiting for a location settings check. */
class t_2(@JvmField val a: p7.q) {
    @JvmField
    var W: String? = null

    /** Takes the reset message. */
    fun a(message: String?) {
        W = message
    }
}

/** Barcode plugin: g0 the active scanner. */
class u_2 {
    @JvmField
    var g0: o_2? = null
}

/** Key event callback: d records that the framework answered (a) and whether it handled the event (b). */
class v_2 {
    @JvmField
    var a = false

    @JvmField
    var b: Any? = null

    fun d(handled: Boolean) {
        a = true
        b = handled
    }
}
