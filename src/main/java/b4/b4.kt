package b4

import android.database.Cursor

/**
 * Two roles by constructor: an EventChannel on a messenger (W messenger, X name), which takes
 * Dart's listen and cancel calls and is the sink of the stream; and the cursor function that
 * loads a context's events into a list (W store, X list, Y context).
 */
class b_2 : d4.e_2, q7.n_2, q7.g_2 {
    @JvmField
    val W: Any

    @JvmField
    val X: Any

    @JvmField
    val Y: Any?

    @JvmField
    var Z: q7.h_2? = null

    constructor(messenger: q7.f, name: String) {
        W = messenger
        X = name
        Y = null
    }

    constructor(store: d4.g_2, list: ArrayList<Any?>, context: x3.b_2) {
        W = store
        X = list
        Y = context
    }

    fun P(handler: q7.h_2?) {
        Z = handler
        (W as q7.f).setMethodCallHandler(X as String, if (handler == null) null else this)
    }

    override fun onMethodCall(call: q7.m_2, result: q7.o_2) {
        val reply = result as p7.q
        when (call.a) {
            "listen" -> Z!!.k(call.b, this)
            "cancel" -> Z!!.onCancel()
            else -> return reply.a()
        }
        reply.b(null)
    }

    override fun b(event: Any?) = (W as q7.f).send(X as String, event, null)

    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        @Suppress("UNCHECKED_CAST")
        val list = X as ArrayList<Any?>
        while (cursor.moveToNext()) {
            val event = d4.EventInternal(
                cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getString(4),
                cursor.getBlob(5), if (cursor.isNull(6)) null else cursor.getInt(6), emptyMap()
            )
            list.add(d4.b_2(cursor.getLong(0), Y as x3.b_2, event))
        }
        return null
    }
}
