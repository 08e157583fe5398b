/*
 * Messaging contracts between native code and Dart. They include a messenger that registers one
 * method handler per channel name and sends messages with an optional reply. Alongside it are
 * reply, message, event-sink and stream-handler callbacks, and a MethodCall holding the method
 * name and its arguments.
 */
package q7

/** Handlers are set per channel name, and messages to Dart are sent here. */
interface BinaryMessenger {
    fun setMethodCallHandler(channel: String, handler: MethodCallHandler?)

    fun send(channel: String, message: Any?, reply: Reply?)
}

/** Reply to a message sent to Dart. */
fun interface Reply {
    fun reply(response: Any?)
}

interface MessageHandler {
    fun onMessage(message: Any?, reply: i9.Reply)
}

/** success sends an event. */
interface EventSink {
    fun success(event: Any?)
}

interface StreamHandler {
    fun onListen(arguments: Any?, sink: EventSink?)

    fun onCancel()
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)

interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: MethodResult)
}

interface MethodResult
