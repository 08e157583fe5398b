// Stand-in for the Flutter engine's DartExecutor and the Dart app behind it (host programs, not rebuilt).
package io.flutter.embedding.engine.dart

/**
 * Plays the Dart side: keeps each channel's method-call handler, calls methods as Dart would,
 * and records what the Android side sends, answering with the reply set for the channel.
 */
class DartExecutor : q7.BinaryMessenger {
    private val handlers = HashMap<String, q7.MethodCallHandler>()
    private val replies = HashMap<String, Any?>()

    /** What the Android side sent on each channel. */
    val received = HashMap<String, MutableList<Any?>>()

    override fun setMethodCallHandler(channel: String, handler: q7.MethodCallHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    override fun send(channel: String, message: Any?, reply: q7.Reply?) {
        received.getOrPut(channel) { ArrayList() }.add(message)
        // Replies at once with the reply set by answer, or with null if none was set, instead of
        // passing the message to Dart as the engine's executor does.
        reply?.reply(replies[channel])
    }

    /** The reply Dart gives to messages on the channel. */
    fun answer(channel: String, reply: Any?) {
        replies[channel] = reply
    }

    /** Calls a method on the channel as Dart would and returns the answer. */
    fun invokeMethod(channel: String, method: String, arguments: Any?): Answer {
        val answer = Answer()
        handlers[channel]!!.onMethodCall(q7.MethodCall(method, arguments), answer)
        return answer
    }

    /** A method call's answer: success with value, error with code, message and details, or not implemented. */
    class Answer : p7.Result {
        var kind: String? = null
        var value: Any? = null
        var message: String? = null

        override fun notImplemented() {
            kind = "notImplemented"
        }

        override fun success(value: Any?) {
            kind = "success"
            this.value = value
        }

        override fun error(code: String, message: String?, details: Any?) {
            kind = "error"
            value = code
            this.message = message
        }
    }
}
