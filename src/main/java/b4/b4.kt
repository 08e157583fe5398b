/*
 * EventChannel has two unrelated roles, picked by constructor, and primary and secondary mean
 * different things in each. As a channel, setStreamHandler registers it on the messenger under the
 * name. Dart's listen and cancel calls then reach the handler and are answered with null, and
 * success sends each event under that same name. As a store function, apply walks a cursor of
 * event rows and appends each one to the list as a PersistedEvent tied to the context.
 */
package b4

import android.database.Cursor

/**
 * Two roles by constructor: an EventChannel on a messenger (primary messenger, secondary name),
 * which takes Dart's listen and cancel calls and is the sink of the stream; and the cursor
 * function that loads a context's events into a list (primary store, secondary list,
 * transportContext context).
 */
class EventChannel : d4.Function, q7.MethodCallHandler, q7.EventSink {
    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    @JvmField
    val transportContext: Any?

    @JvmField
    var streamHandler: q7.StreamHandler? = null

    constructor(messenger: q7.BinaryMessenger, name: String) {
        primary = messenger
        secondary = name
        transportContext = null
    }

    constructor(store: d4.SQLiteEventStore, list: ArrayList<Any?>, context: x3.TransportContext) {
        primary = store
        secondary = list
        transportContext = context
    }

    fun setStreamHandler(handler: q7.StreamHandler?) {
        // Passing null unregisters the method handler on the messenger, so calls no longer reach a
        // removed stream handler.
        streamHandler = handler
        (primary as q7.BinaryMessenger).setMethodCallHandler(secondary as String, if (handler == null) null else this)
    }

    override fun onMethodCall(call: q7.MethodCall, result: q7.MethodResult) {
        val reply = result as p7.Result
        // Unknown methods get notImplemented and return before the success reply, so each call is
        // answered once.
        when (call.method) {
            "listen" -> streamHandler!!.onListen(call.arguments, this)
            "cancel" -> streamHandler!!.onCancel()
            else -> return reply.notImplemented()
        }
        // listen and cancel are both answered with null after the handler runs; a missing stream
        // handler throws on the non-null assertion before any reply.
        reply.success(null)
    }

    /**
     * Events go out under the same name the method handler is registered on.
     */
    override fun success(event: Any?) = (primary as q7.BinaryMessenger).send(secondary as String, event, null)

    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        @Suppress("UNCHECKED_CAST")
        val list = secondary as ArrayList<Any?>
        while (cursor.moveToNext()) {
            // Columns are read by position: 1 transport name, 2 and 3 the two times, 4 encoding, 5
            // payload, 6 the code, which stays null when the column is null; metadata starts empty
            // and column 0 is the row id.
            val event = d4.EventInternal(
                cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getString(4),
                cursor.getBlob(5), if (cursor.isNull(6)) null else cursor.getInt(6), emptyMap()
            )
            list.add(d4.PersistedEvent(cursor.getLong(0), transportContext as x3.TransportContext, event))
        }
        // Results accumulate in the shared list, so apply returns null.
        return null
    }
}
