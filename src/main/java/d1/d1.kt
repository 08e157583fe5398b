/*
 * Wraps a bound camera's optional control, and a function holder that applies its lambda to any
 * input, null included.
 */
package d1

/** A bound camera: getCameraControl gives its control, or null. */
class Camera(@JvmField val control: n0.CameraControlInternal?) {
    fun getCameraControl() = control
}

/** Delegate of the function: body gives the result. */
class FunctionDelegate(@JvmField val body: (Any?) -> Any?) {
    fun apply(input: Any?): Any? = body(input)
}
