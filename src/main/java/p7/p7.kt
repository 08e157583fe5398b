/*
 * Method-channel result contract plus message channels: MessageChannel passes send to its
 * messenger under its own name, and KeyEventChannel fixes that name to flutter/keyevent.
 */
package p7

/** MethodChannel.Result. */
interface Result : q7.MethodResult {
    fun notImplemented()

    fun success(value: Any?)

    fun error(code: String, message: String?, details: Any?)
}

/** channel carries key events to Dart. */
class KeyEventChannel(messenger: q7.BinaryMessenger) {
    @JvmField
    val channel = MessageChannel(messenger, "flutter/keyevent")
}

/** BasicMessageChannel: send sends a message and hands Dart's reply to the callback. */
class MessageChannel(@JvmField val messenger: q7.BinaryMessenger, @JvmField val name: String) {
    /**
     * A null callback is passed through as is.
     */
    fun send(message: Any?, callback: q7.Reply?) = messenger.send(name, message, callback)
}
