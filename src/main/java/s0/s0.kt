/*
 * Async function contract, plus one shared future whose completer is set to null when the class
 * loads.
 */
package s0

interface AsyncFunction {
    fun apply(input: Any?): k5.ListenableFuture?
}

/** nullFuture is done with null. */
class ImmediateFuture {
    companion object {
        @JvmField
        val nullFuture: k5.ListenableFuture = g1.Completer().apply { set(null) }
    }
}
