package d1

/** A bound camera: q gives its control, or null. */
class Camera(@JvmField val W: n0.CameraControlInternal?) {
    fun q() = W
}

/** Delegate of the function: W gives the result. */
class FunctionDelegate(@JvmField val W: (Any?) -> Any?) {
    fun f(input: Any?): Any? = W(input)
}
