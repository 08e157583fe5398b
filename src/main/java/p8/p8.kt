/*
 * Forwards an error message to the sink as an ordinary event.
 */
package p8

/** Hands an error message to the event sink. */
class ScannerErrorCallback(@JvmField val sink: q7.EventSink) {
    fun onError(message: String) = sink.success(message)
}
