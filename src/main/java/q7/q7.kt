package q7

/** BinaryMessenger: handlers are set per channel name, and messages to Dart are sent here. */
interface f {
    fun setMethodCallHandler(channel: String, handler: n_2?)

    fun send(channel: String, message: Any?, reply: b_2?)
}

/** Reply to a message sent to Dart. */
fun interface b_2 {
    fun j(response: Any?)
}

/** MessageHandler. */
interface c_2 {
    fun c(message: Any?, reply: i9.b_2)
}

/** EventSink: b sends an event. */
interface g_2 {
    fun b(event: Any?)
}

/** StreamHandler: k is onListen. */
interface h_2 {
    fun k(arguments: Any?, sink: g_2?)

    fun onCancel()
}

/** MethodCall: a is the method, b the arguments. */
class m_2(@JvmField val a: String, @JvmField val b: Any?)

interface n_2 {
    fun onMethodCall(call: m_2, result: o_2)
}

interface o_2
