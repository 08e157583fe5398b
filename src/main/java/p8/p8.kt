package p8

/** Function2. */
interface Function2 {
    fun invoke(first: Any?, second: Any?): Any?
}

/** Hands an error message to the event sink W. */
class ScannerErrorCallback(@JvmField val sink: q7.EventSink) {
    fun onError(message: String) = sink.success(message)
}
