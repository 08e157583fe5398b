package s

/** A flow that emits the given values in order; a Throwable among them is thrown instead. */
class d0_2(values: Iterable<*>) : b9.g_2 by a0.x_2(0, values)

/** Catch action: W runs with the collector and the caught failure. */
class e0_2(@JvmField val W: (b9.h_2, Throwable, g8.c_2) -> Any?) {
    fun d(collector: b9.h_2, cause: Throwable, continuation: g8.c_2): Any? = W(collector, cause, continuation)
}
