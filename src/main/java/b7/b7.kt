/*
 * Runnables and small holders for the camera, scanner and key-event code. CallbackRunnable chooses
 * its work by kind. Kind 0 hands a map to the event sink or, while none is set, queues it in the
 * handler's list. Kind 22 removes a released camera under the repository lock and, once none
 * remain, completes and clears the repository's completer and future. Every other kind completes
 * its Completer argument with null.
 */
package b7

/** No camera is bound. */
class NoCameraException : Exception()

/**
 * Runnable by kind: 0 delivers the map argument to handler target's sink, or queues it while
 * nobody listens; 22 drops released camera argument from repository target and completes the
 * repository's completer after the last one; 10 completes the shutdown completer argument of
 * CameraX target.
 */
class CallbackRunnable(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        // Kinds other than 0 and 22, not only 10, take the last branch.
        when (kind) {
            0 -> {
                val handler = target as app.handlers.MultiHandler
                // A null sink means nobody listens yet, so the map is appended to the handler's
                // primary list instead of being dropped.
                val sink = handler.secondary as q7.EventSink?
                @Suppress("UNCHECKED_CAST")
                if (sink != null) sink.success(argument) else (handler.primary as ArrayList<Any?>).add(argument)
            }
            22 -> {
                val repository = target as n0.CameraRepository
                // The lock makes the removal, the empty check and the clearing one step, so two
                // releases finishing together complete the completer only once.
                synchronized(repository.camerasLock) {
                    repository.releasingCameras.remove(argument)
                    if (repository.releasingCameras.isEmpty()) {
                        // Example: with two cameras releasing, the first run leaves one and stops;
                        // the second empties the set, sets the completer to null and drops both
                        // references.
                        repository.deinitCompleter?.set(null)
                        repository.deinitCompleter = null
                        repository.deinitFuture = null
                    }
                }
            }
            else -> (argument as g1.Completer).set(null)
        }
    }
}

/** Success handler of a barcode task: block takes the value. */
class SuccessHandler(@JvmField val block: (Any?) -> Unit) {
    fun onSuccess(value: Any?) = block(value)
}

/** Second success handler of a barcode task: block takes the value. */
class SecondSuccessHandler(@JvmField val block: (Any?) -> Unit) {
    fun onSuccess(value: Any?) = block(value)
}

/** Barcode scanner: camera is the bound camera. */
class CameraScanner {
    @JvmField
    var camera: d1.Camera? = null
}

/** Holds the result waiting for a location settings check. */
class PendingResultHolder(@JvmField val result: p7.Result) {
    @JvmField
    var resetMessage: String? = null

    /** Takes the reset message. */
    fun reset(message: String?) {
        resetMessage = message
    }
}

/** Barcode plugin. */
class ScannerPlugin {
    @JvmField
    var activeScanner: CameraScanner? = null
}

/**
 * Key event callback: onKeyEventHandled records that the framework answered (isCalled) and
 * whether it handled the event (wasHandled).
 */
class OnKeyEventHandledCallback {
    @JvmField
    var isCalled = false

    @JvmField
    var wasHandled: Any? = null

    fun onKeyEventHandled(handled: Boolean) {
        // isCalled is kept apart from wasHandled so a caller can tell no answer yet from an answer
        // of false.
        isCalled = true
        wasHandled = handled
    }
}
