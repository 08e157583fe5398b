package d1

/** A bound camera: q gives its control, or null. */
class Camera(@JvmField val control: n0.CameraControlInternal?) {
    fun getCameraControl() = control
}

/** Delegate of the function: W gives the result. */
class FunctionDelegate(@JvmField val body: (Any?) -> Any?) {
    fun apply(input: Any?): Any? = body(input)
}
