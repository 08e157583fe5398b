package i8

/** Suspend predicate: W decides for each value. */
open class h_2(@JvmField val W: (Any?) -> Boolean) : p8.p_2 {
    override fun invoke(first: Any?, second: Any?): Any? = W(first)
}
