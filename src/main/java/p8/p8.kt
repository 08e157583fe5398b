package p8

/** Function2. */
interface p_2 {
    fun invoke(first: Any?, second: Any?): Any?
}

/** Hands an error message to the event sink W. */
class l_2(@JvmField val W: q7.g_2) {
    fun f(message: String) = W.b(message)
}
