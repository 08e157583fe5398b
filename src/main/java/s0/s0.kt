package s0

/** AsyncFunction. */
interface a_2 {
    fun apply(input: Any?): k5.a_2?
}

/** ImmediateFuture: Y is done with null. */
class h_2 {
    companion object {
        @JvmField
        val Y: k5.a_2 = g1.h_2().apply { b(null) }
    }
}
