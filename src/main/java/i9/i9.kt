package i9

/** The reply handed to a message handler. */
fun interface b_2 {
    fun j(reply: Any?)
}
