package b4

import android.database.Cursor

/**
 * Two roles by constructor: an EventChannel on a messenger (W messenger, X name), which takes
 * Dart's listen and cancel calls and is the sink of the stream; and the cursor function that
 * loads a context's events into a list (W store, X list, Y context).
 */
class EventChannel : d4.Function, q7.MethodCallHandler, q7.EventSink {
    @JvmField
    val W: Any

    @JvmField
    val X: Any

    @JvmField
    val Y: Any?

    @JvmField
    var Z: q7.StreamHandler? = null

    constructor(messenger: q7.BinaryMessenger, name: String) {
        W = messenger
        X = name
        Y = null
    }

    constructor(store: d4.SQLiteEventStore, list: ArrayList<Any?>, context: x3.TransportContext) {
        W = store
        X = list
        Y = context
    }

    fun P(handler: q7.StreamHandler?) {
        Z = handler
        (W as q7.BinaryMessenger).setMethodCallHandler(X as String, if (handler == null) null else this)
    }

    override fun onMethodCall(call: q7.MethodCall, result: q7.MethodResult) {
        val reply = result as p7.Result
        when (call.a) {
            "listen" -> Z!!.k(call.b, this)
            "cancel" -> Z!!.onCancel()
            else -> return reply.a()
        }
        reply.b(null)
    }

    override fun b(event: Any?) = (W as q7.BinaryMessenger).send(X as String, event, null)

    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        @Suppress("UNCHECKED_CAST")
        val list = X as ArrayList<Any?>
        while (cursor.moveToNext()) {
            val event = d4.EventInternal(
                cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getString(4),
                cursor.getBlob(5), if (cursor.isNull(6)) null else cursor.getInt(6), emptyMap()
            )
            list.add(d4.PersistedEvent(cursor.getLong(0), Y as x3.TransportContext, event))
        }
        return null
    }
}
