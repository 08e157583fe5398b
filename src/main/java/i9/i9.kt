/*
 * Single-method callback a message handler uses to send its reply.
 */
package i9

/** The reply handed to a message handler. */
fun interface Reply {
    fun reply(reply: Any?)
}
