package b7

/** No camera is bound. */
class NoCameraException : Exception()

/**
 * Runnable by kind: 0 delivers the map Y to handler X's sink, or queues it while nobody
 * listens; 22 drops released camera Y from repository X and completes the repository's
 * completer after the last one; 10 completes the shutdown completer Y of CameraX X.
 */
class CallbackRunnable(@JvmField val kind: Int, @JvmField val X: Any, @JvmField val Y: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val handler = X as app.handlers.MultiHandler
                val sink = handler.secondary as q7.EventSink?
                @Suppress("UNCHECKED_CAST")
                if (sink != null) sink.b(Y) else (handler.primary as ArrayList<Any?>).add(Y)
            }
            22 -> {
                val repository = X as n0.CameraRepository
                synchronized(repository.a) {
                    repository.c.remove(Y)
                    if (repository.c.isEmpty()) {
                        repository.e?.b(null)
                        repository.e = null
                        repository.d = null
                    }
                }
            }
            else -> (Y as g1.Completer).b(null)
        }
    }
}

/** Success handler of a barcode task: W takes the value. */
class SuccessHandler(@JvmField val W: (Any?) -> Unit) {
    fun f(value: Any?) = W(value)
}

/** Second success handler of a barcode task: W takes the value. */
class SecondSuccessHandler(@JvmField val W: (Any?) -> Unit) {
    fun f(value: Any?) = W(value)
}

/** Barcode scanner: h the bound camera. */
class CameraScanner {
    @JvmField
    var h: d1.Camera? = null
}

/** Holds the result waiting for a location settings check. */
class PendingResultHolder(@JvmField val a: p7.Result) {
    @JvmField
    var W: String? = null

    /** Takes the reset message. */
    fun a(message: String?) {
        W = message
    }
}

/** Barcode plugin: g0 the active scanner. */
class ScannerPlugin {
    @JvmField
    var g0: CameraScanner? = null
}

/** Key event callback: d records that the framework answered (a) and whether it handled the event (b). */
class OnKeyEventHandledCallback {
    @JvmField
    var a = false

    @JvmField
    var b: Any? = null

    fun d(handled: Boolean) {
        a = true
        b = handled
    }
}
