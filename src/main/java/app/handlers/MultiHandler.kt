package app.handlers

import a5.gb
import a5.ig
import a5.m9
import a5.ve
import a5.y0_2
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.util.LongSparseArray
import android.view.KeyEvent
import b0.n0_2
import b9.t0_2
import c5.ra
import com.google.crypto.tink.prf.Prf
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import io.flutter.view.FlutterCallbackInformation
import java.lang.annotation.Annotation
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.PriorityQueue
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import m.z2
import y8.i1_2
import y8.j1_2
import z5.z1_2

/**
 * One class serves many roles, chosen by kind; what primary and secondary hold depends on kind,
 * and each constructor fixes the kind it builds.
 */
class MultiHandler(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
) : h0_2, b3.h_2, Prf, q7.n_2, q7.h_2, b9.g_2, e4.b_2, d4.e_2, f7.e0_2 {

    constructor(delegate: gb?) : this(3, delegate, ve()) {
        ig.b()
    }

    constructor(source: b4.b_2?) : this(20, source, ve()) {
        ra.b()
    }

    constructor(plugin: z2?, manager: a7.e_2) : this(5, plugin, manager)

    constructor(binaryMessenger: q7.f) : this(10, null, null) {
        val channel = b4.b_2(
            binaryMessenger,
            "dev.steenbakker.mobile_scanner/scanner/event"
        )
        secondary = channel
        channel.P(this)
    }

    constructor(channel: p7.b_2?) : this(25, channel, c1.d_2())

    constructor(delegate: b3.b_2?) : this(2, delegate, w.c_2(9))

    constructor(source: z1_2?, value: b6.a_2?) : this(0, value, source)

    constructor(store: y0_2, factory: androidx.lifecycle.l0_2?, defaultCreationExtras: j2.b_2) :
        this(6, factory, defaultCreationExtras)

    constructor(config: a0.l_2, value: a0.q?) : this(18, config, value)

    constructor(upstream: b9.g_2?, predicate: p8.p_2?) : this(15, upstream, predicate as i8.h_2?)

    constructor(cameraManager: b8.a_2, threads: d0.o_2) : this(7, cameraManager, threads)

    constructor(channel: a2.m_2?, extra: j4.g_2?, checker: e2.d_2?) : this(23, channel, checker)

    constructor(value: String?) : this(24, value, null)

    constructor(parent: j1_2?) : this(28, parent, null) {
        i1_2.e0
        secondary = g9.e_2.W
    }

    constructor(kind: Int, zapped: Boolean) : this(kind, null, null)

    /**
     * Kind 21 starts with an empty pending list, kind 26 with a sparse array and a priority queue,
     * and any other kind with the empty list and map.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> primary = ArrayList<Any?>()
            26 -> {
                primary = LongSparseArray<Any?>()
                secondary = PriorityQueue<Any>()
            }
            else -> {
                primary = emptyList<Any?>()
                secondary = emptyMap<Any?, Any?>()
            }
        }
    }

    /**
     * Installs a text watcher, then the editable factory shared by all edit texts; the double
     * check under the lock keeps it to one factory across threads.
     */
    constructor(editText: m.m_2) : this(27, editText, null) {
        val watcher = g2.i(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        if (g2.a_2.b == null) {
            synchronized(g2.a_2.a) {
                if (g2.a_2.b == null) {
                    val factory = g2.a_2()
                    try {
                        g2.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            g2.a_2::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    // The factory is assigned last, so a non-null factory means the class lookup
                    // has already been tried, whether it worked or not.
                    g2.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(g2.a_2.b)
    }

    constructor(manager: AssetManager?, bundlePath: String?, information: FlutterCallbackInformation?)
    : this(29, bundlePath, information)

    /**
     * Only down and up events are forwarded; any other action is answered false at once.
     */
    override fun a(event: KeyEvent, callback: b7.v_2) {
        val action = event.action
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.d(false)
            return
        }
        val character = (secondary as c1.d_2).a(event.unicodeChar)
        val isKeyUp = action != KeyEvent.ACTION_DOWN
        val owner = primary as p7.b_2
        val reply = app.plugin.bridge.ChannelHandler(9, callback)
        val channel = owner.a
        val map = HashMap<String, Any?>()
        map["type"] = if (isKeyUp) "keyup" else "keydown"
        map["keymap"] = "android"
        map["flags"] = event.flags
        // With meta state 0 this is the character with no modifiers applied, while codePoint keeps
        // the current meta state; with shift held on the a key, plainCodePoint is 97 and codePoint
        // is 65.
        map["plainCodePoint"] = event.getUnicodeChar(0)
        map["codePoint"] = event.unicodeChar
        map["keyCode"] = event.keyCode
        map["scanCode"] = event.scanCode
        map["metaState"] = event.metaState
        map["character"] = character.toString()
        map["source"] = event.source
        map["deviceId"] = event.deviceId
        map["repeatCount"] = event.repeatCount
        channel.v(map, app.plugin.bridge.ChannelHandler(29, reply))
    }

    /**
     * Loads this context's events first, then their metadata in a second query, and attaches the
     * metadata to each event.
     */
    override fun apply(value: Any?): Any? {
        val store = primary as d4.g_2
        val context = secondary as x3.b_2
        val database = value as SQLiteDatabase
        val list = ArrayList<Any?>()
        // Without a context id no events are read, the list stays empty, and an empty list is
        // returned.
        val contextId: Long? = d4.g_2.b(database, context)
        if (contextId != null) {
            // The last argument is the row limit, taken from store.Z.b.
            d4.g_2.i(
                database.query(
                    "events", arrayOf(
                        "_id", "transport_name", "timestamp_ms", "uptime_ms",
                        "payload_encoding", "payload", "code", "inline"
                    ),
                    "context_id = ?", arrayOf(contextId.toString()),
                    null, null, null, store.Z.b.toString()
                ), b4.b_2(store, list, context)
            )
        }
        val metadata = HashMap<Any?, Any?>()
        // The ids are longs and are written into the clause; ids 4, 7 and 9 give "event_id IN
        // (4,7,9)".
        val builder = StringBuilder("event_id IN (")
        for (i in list.indices) {
            builder.append((list[i] as d4.b_2).a)
            if (i < list.size - 1) builder.append(',')
        }
        builder.append(')')
        d4.g_2.i(
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null
            ), g7.k_2(metadata)
        )
        // Events without metadata stay as they are; the others are replaced in place, so list
        // order is kept.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as d4.b_2
            val id: Long = event.a
            if (!metadata.containsKey(id)) {
                continue
            }
            val eventBuilder = event.c.c()
            @Suppress("UNCHECKED_CAST")
            for (entry in metadata[id] as Set<d4.f>) {
                eventBuilder.b(entry.a, entry.b)
            }
            iterator.set(d4.b_2(id, event.b, eventBuilder.e()))
        }
        return list
    }

    @Throws(GeneralSecurityException::class)
    override fun compute(input: ByteArray, outputLength: Int): ByteArray {
        // Inputs of up to 64 bytes go to primary and longer ones to secondary; a 64-byte input
        // still goes to primary.
        return if (input.size <= 64)
            (primary as y5.a_2).compute(input, outputLength) else (secondary as y5.b_2).compute(input, outputLength)
    }

    // A set sign bit in a continuation's label marks a call that is being resumed.
    override fun c(collector: b9.h_2, continuation: g8.c_2): Any? {
        return when (kind) {
            12 -> {
                // Runs the action after upstream ends; on failure it runs with a throwing collector and rethrows.
                val action = secondary as a2.r_2
                // On resume the marker bit is cleared and the same frame is reused; otherwise a
                // fresh frame is made, and its label 0 starts the flow.
                val frame = if (continuation is b9.k_2 && (continuation.a0 and Int.MIN_VALUE) != 0) {
                    continuation.a0 -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.k_2(this, continuation)
                }
                val result = frame.Z
                var target = collector
                var savedState = 0
                var failure: Throwable? = null
                // Labels: 0 starts, 1 follows upstream collection, 2 follows the action run after
                // a failure, 3 follows the action run after success.
                when (frame.a0) {
                    0 -> {
                        m9.b(result)
                        try {
                            val upstream = primary as a0.x_2
                            frame.c0 = target
                            frame.e0 = 0
                            frame.a0 = 1
                            if (upstream.c(target, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        savedState = frame.e0
                        val saved = frame.c0
                        try {
                            m9.b(result)
                            target = saved
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2 -> {
                        val cause = frame.d0 as Throwable
                        m9.b(result)
                        throw cause
                    }
                    3 -> {
                        val safeCollector = frame.d0 as c9.s_2
                        try {
                            m9.b(result)
                        } catch (e: Throwable) {
                            safeCollector.k()
                            throw e
                        }
                        safeCollector.k()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val cause = failure
                if (cause != null) {
                    // On failure the action sees a collector built from the cause, and the cause
                    // is thrown afterwards on both paths: right away, or on resume through label
                    // 2.
                    val throwingCollector = t0_2(cause)
                    frame.c0 = null
                    frame.d0 = cause
                    frame.e0 = savedState
                    frame.a0 = 2
                    if (b9.h0_2.c(throwingCollector, action, cause, frame) !== COROUTINE_SUSPENDED) {
                        throw cause
                    }
                    return COROUTINE_SUSPENDED
                }
                // The wrapper's k() is called on every exit: normal return, thrown error, or
                // resume through label 3.
                val safeCollector = c9.s_2(target, frame.X)
                val completion = try {
                    frame.c0 = null
                    frame.d0 = safeCollector
                    frame.e0 = savedState
                    frame.a0 = 3
                    action.d(safeCollector, null, frame)
                } catch (e: Throwable) {
                    safeCollector.k()
                    throw e
                }
                if (completion === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                safeCollector.k()
                Unit
            }
            13 -> {
                // Runs the action first, then collects upstream.
                val frame = if (continuation is b9.l_2 && (continuation.a0 and Int.MIN_VALUE) != 0) {
                    continuation.a0 -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.l_2(this, continuation)
                }
                val result = frame.Z
                var target = collector
                var savedState = 0
                val safeCollector: c9.s_2
                when (frame.a0) {
                    0 -> {
                        m9.b(result)
                        safeCollector = c9.s_2(target, frame.X)
                        try {
                            val action = primary as a2.o_2
                            frame.c0 = target
                            frame.d0 = safeCollector
                            savedState = 0
                            frame.e0 = 0
                            frame.a0 = 1
                            if (action.e(safeCollector, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            safeCollector.k()
                            throw e
                        }
                    }
                    1 -> {
                        savedState = frame.e0
                        safeCollector = frame.d0
                        val saved = frame.c0
                        try {
                            m9.b(result)
                            target = saved
                        } catch (e: Throwable) {
                            safeCollector.k()
                            throw e
                        }
                    }
                    2 -> {
                        m9.b(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The wrapper is released before upstream is collected, so upstream emits to the
                // plain target.
                safeCollector.k()
                val upstream = secondary as b9.g_2
                frame.c0 = null
                frame.d0 = null
                frame.e0 = savedState
                frame.a0 = 2
                if (upstream.c(target, frame) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            14 -> {
                // Collects upstream and hands a caught failure to the action.
                val frame = if (continuation is b9.m_2 && (continuation.a0 and Int.MIN_VALUE) != 0) {
                    continuation.a0 -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.m_2(this, continuation)
                }
                var result: Any? = frame.Z
                var target = collector
                val savedState: Int
                when (frame.a0) {
                    0 -> {
                        m9.b(result)
                        val upstream = primary as MultiHandler
                        frame.c0 = target
                        savedState = 0
                        frame.d0 = 0
                        frame.a0 = 1
                        result = b9.h0_2.f(upstream, target, frame)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        savedState = frame.d0
                        val saved = frame.c0
                        m9.b(result)
                        target = saved
                    }
                    2 -> {
                        m9.b(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result means upstream finished without a caught failure, and the action
                // is not run.
                val cause = result as Throwable?
                if (cause != null) {
                    val action = secondary as s.e0_2
                    frame.c0 = null
                    frame.d0 = savedState
                    frame.a0 = 2
                    if (action.d(target, cause, frame) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            15 -> {
                val flag = Ref.BooleanRef()
                val upstream = primary as b9.g_2
                val predicate = secondary as i8.h_2
                val outcome = upstream.c(b9.q(flag, collector, predicate as p8.p_2), continuation)
                // Any result other than suspension is reported as Unit.
                if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
            }
            16 -> {
                // An abort raised by this collector ends collection quietly.
                val frame = if (continuation is b9.r_2 && (continuation.a0 and Int.MIN_VALUE) != 0) {
                    continuation.a0 -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.r_2(this, continuation)
                }
                val result = frame.Z
                val downstream: n0_2
                var aborted: c9.a_2? = null
                when (frame.a0) {
                    0 -> {
                        m9.b(result)
                        val upstream = primary as MultiHandler
                        val action = secondary as a2.p_2
                        downstream = n0_2(2, action, collector)
                        try {
                            frame.c0 = downstream
                            frame.a0 = 1
                            if (upstream.c(downstream, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: c9.a_2) {
                            aborted = e
                        }
                    }
                    1 -> {
                        downstream = frame.c0
                        try {
                            m9.b(result)
                        } catch (e: c9.a_2) {
                            aborted = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val abort = aborted
                if (abort != null) {
                    // An abort raised by another collector belongs to an outer flow, so it is
                    // rethrown; only this downstream's own abort ends collection quietly.
                    if (abort.W !== downstream) {
                        throw abort
                    }
                    y8.y_2.i(frame.X)
                }
                Unit
            }
            else -> {
                val upstream = primary as s.d0_2
                val action = secondary as a2.u_2
                val outcome = upstream.c(n0_2(4, collector, action), continuation)
                if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
            }
        }
    }

    /**
     * The map is copied before it is wrapped, so annotations added later do not change a result
     * already built; a null map gives an empty one.
     */
    fun buildResult(): e6.c_2 = e6.c_2(
        primary as String?, if (secondary == null) Collections.EMPTY_MAP else
        Collections.unmodifiableMap(HashMap(secondary as HashMap<*, *>)))

    override fun f(): Any? {
        val owner = primary as z2
        val context = secondary as x3.b_2
        val store = owner.Y as d4.c_2 as d4.g_2
        // The kind-22 handler carries the store and context that apply reads when it runs against
        // the database.
        return store.e(MultiHandler(22, store, context)) as Iterable<*>
    }

    fun createViewModel(modelClass: Class<*>, key: String): androidx.lifecycle.k0_2 {
        throw NullPointerException()
    }

    /**
     * metadata.c caches the answer: 0 means not checked yet, 1 no glyph, 2 glyph present. Only the
     * first call for a metadata item does the check.
     */
    fun hasGlyphFor(sequence: CharSequence, start: Int, end: Int, metadata: e2.q): Boolean {
        if (metadata.c == 0) {
            val checker = secondary as e2.g_2
            val item = metadata.b()
            val offset = item.a(8)
            if (offset != 0) {
                (item.Z as ByteBuffer).getShort(offset + item.W)
            }
            val glyphChecker = checker as e2.d_2
            val cache = e2.d_2.b
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            // The shared builder is reused, so it is cleared first; start 2 and end 4 copy the
            // characters at 2 and 3.
            builder.setLength(0)
            for (index in start until end) {
                builder.append(sequence[index])
            }
            metadata.c = if (glyphChecker.a.hasGlyph(builder.toString())) 2 else 1
        }
        return metadata.c == 2
    }

    /**
     * Kind 10 just stores the sink. Other kinds first send the queued maps in order, then clear
     * the queue so they are not sent twice.
     */
    override fun k(arguments: Any?, sink: q7.g_2?) {
        when (kind) {
            10 -> primary = sink
            else -> {
                val pending = primary as ArrayList<*>
                val size = pending.size
                for (index in 0 until size) {
                    // With queued maps and a null sink this throws.
                    sink!!.b(pending[index] as Map<*, *>?)
                }
                pending.clear()
                secondary = sink
            }
        }
    }

    fun resetState(message: String?) {
        (primary as b7.v_2).apply { a = false; b = null }
        (secondary as b7.t_2).a(message)
    }

    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback) {
        val threads = secondary as d0.o_2
        val manager: CameraManager = (primary as b8.a_2).get() as CameraManager
        val section: String = a0.s_2.b(cameraId) + "#openCamera"
        try {
            Trace.beginSection(section)
            // From API 28 the camera opens on the executor; earlier versions use the handler from
            // threads.a().
            if (Build.VERSION.SDK_INT >= 28) {
                b0.y_2.g(manager, cameraId, threads.h.value as Executor, callback)
            } else {
                manager.openCamera(cameraId, callback, threads.a())
            }
        } finally {
            Trace.endSection()
        }
    }

    fun postToMain(map: Map<*, *>?) {
        Handler(Looper.getMainLooper()).post(b7.d_2(0, this, map))
    }

    /**
     * Clears the same field k filled for this kind.
     */
    override fun onCancel() {
        when (kind) {
            10 -> primary = null
            else -> secondary = null
        }
    }

    override fun onMethodCall(call: q7.m_2, result: q7.o_2) {
        val arguments = call.b
        // Arguments that are not a map throw before any share state changes.
        if (arguments !is Map<*, *>) {
            throw IllegalArgumentException("Map arguments expected")
        }
        val manager = secondary as a7.e_2
        val pending = manager.X
        // If a share was pending, the flag is reset; otherwise the earlier result is told the
        // share is unavailable before it is replaced. Both paths end with the flag false and this
        // result stored.
        if (pending.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.W = result as p7.q
        } else {
            manager.W?.b("dev.fluttercommunity.plus/share/unavailable")
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.W = result as p7.q
        }

        // Only "share" starts work; any other method is answered through a().
        if (call.a == "share") {
            val plugin = primary as z2
            val callback = a7.a_2(0, this, result as p7.q)
            y8.y_2.s(plugin.Z as d9.d_2, null, a2.u_2(plugin, callback, arguments, null, 2), 3)
            return
        }
        (result as p7.q).a()
    }

    override fun toString(): String {
        return when (kind) {
            29 -> {
                "DartCallback( bundle path: " + primary +
                    ", library path: " + (secondary as FlutterCallbackInformation)
                    .callbackLibraryPath + ", function: " + (secondary as FlutterCallbackInformation)
                    .callbackName + " )"
            }
            else -> super.toString()
        }
    }

    /**
     * Keyed by annotation type, so a second annotation of the same type replaces the first; the
     * map is created on first use.
     */
    fun addAnnotation(annotation: Annotation) {
        if (secondary == null) secondary = HashMap<Any?, Any?>()
        @Suppress("UNCHECKED_CAST")
        (secondary as HashMap<Any?, Any?>).put(annotation.annotationType(), annotation)
    }

    companion object {

        /**
         * Acts only without modifier keys and with a collapsed caret; a range selection or a
         * missing selection returns false. Only the first matching span is deleted. Example: span
         * 3..7, caret 7, hold false deletes 3..7 and returns true.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, event: KeyEvent, hold: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart: Int = Selection.getSelectionStart(editable)
                val selectionEnd: Int = Selection.getSelectionEnd(editable)
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }
                val spans: Array<e2.x_2>? = editable.getSpans(selectionStart, selectionEnd, e2.x_2::class.java)
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart: Int = editable.getSpanStart(span)
                        val spanEnd: Int = editable.getSpanEnd(span)
                        // && binds tighter than ||, so this reads as three cases: hold with the
                        // caret at the span start, no hold with the caret at the span end, or the
                        // caret strictly inside the span.
                        if (hold && spanStart == selectionStart || !hold && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmField
        var INSTANCE: MultiHandler? = null

        @JvmStatic
        fun fromSource(source: z1_2): MultiHandler {
            return MultiHandler(source, l0_2.c(source.E()))
        }

        @JvmStatic
        fun createDefault() = MultiHandler(gb())
    }
}
