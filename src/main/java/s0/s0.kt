package s0

/** AsyncFunction. */
interface AsyncFunction {
    fun apply(input: Any?): k5.ListenableFuture?
}

/** ImmediateFuture: Y is done with null. */
class ImmediateFuture {
    companion object {
        @JvmField
        val Y: k5.ListenableFuture = g1.Completer().apply { b(null) }
    }
}
