/*
 * Callback for resuming suspended work; context is Unit unless an implementation overrides it.
 */
package g8

/** resumeWith takes a value or a failure box, context is what it runs in. */
interface Continuation {
    fun resumeWith(result: Any?)

    val context: Any
        get() = Unit
}
