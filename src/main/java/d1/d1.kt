package d1

/** A bound camera: q gives its control, or null. */
class b_2(@JvmField val W: n0.b0_2?) {
    fun q() = W
}

/** Delegate of the function: W gives the result. */
class c_2(@JvmField val W: (Any?) -> Any?) {
    fun f(input: Any?): Any? = W(input)
}
