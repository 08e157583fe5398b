/*
 * Packs many unrelated roles into one class: the integer kind chosen by each constructor decides
 * which role an instance plays, and the two untyped fields primary and secondary hold that role's
 * collaborators. Each method casts those fields to the types its own role expects, so a method
 * works only on an instance built by the matching constructor; handleEvent, for example, needs the
 * kind 25 pair of channel and character combiner. The roles include sending key events as maps
 * over a channel, loading persisted events and their metadata from SQLite inside a store
 * transaction, and picking a PRF by input length. They also include several flow operators written
 * as resumable state machines, a stream handler that buffers events until a sink arrives, share
 * method calls, opening a camera under a trace section, and emoji glyph and span handling.
 * Instance state lives in primary and secondary, which onListen, onCancel and addAnnotation
 * overwrite, so the order of those calls decides what later calls see.
 */
package app.handlers

import a5.ResultKt
import a5.gb
import a5.ig
import a5.ve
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import b0.OperatorCollector
import b9.ThrowingCollector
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
import m.SharePlugin
import y8.Job
import y8.JobKey
import z5.KeySource

/**
 * kind is fixed at construction, but primary and secondary are mutable and untyped. A method
 * called on an instance of the wrong kind fails at its first cast rather than returning a result.
 */
class MultiHandler(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
) : h0_2, b3.h_2, Prf, q7.MethodCallHandler, q7.StreamHandler, b9.Flow, e4.CriticalSection, d4.Function, f7.Responder {

    constructor(delegate: gb?) : this(3, delegate, ve()) {
        ig.b()
    }

    constructor(source: b4.EventChannel?) : this(20, source, ve()) {
        ra.b()
    }

    /**
     * Kind 5 is the share role. onMethodCall reads primary as the SharePlugin and secondary as the
     * ShareSuccessManager.
     */
    constructor(plugin: SharePlugin?, manager: a7.ShareSuccessManager) : this(5, plugin, manager)

    /**
     * Kind 10 keeps the channel in secondary and leaves primary null until onListen stores the
     * sink there. The channel is assigned before setStreamHandler(this) registers the handler, so
     * the field is already set by then.
     */
    constructor(binaryMessenger: q7.BinaryMessenger) : this(10, null, null) {
        val channel = b4.EventChannel(
            binaryMessenger,
            "dev.steenbakker.mobile_scanner/scanner/event"
        )
        secondary = channel
        channel.setStreamHandler(this)
    }

    /**
     * Kind 25 is the key event role used by handleEvent: the key event channel goes in primary and
     * a new CharacterCombiner in secondary.
     */
    constructor(channel: p7.KeyEventChannel?) : this(25, channel, c1.CharacterCombiner())

    constructor(delegate: b3.b_2?) : this(2, delegate, w.PresizedList(9))

    /**
     * The argument order is swapped in storage: value goes into primary and source into secondary.
     */
    constructor(source: KeySource?, value: b6.KeyValue?) : this(0, value, source)

    /**
     * The store argument is not kept; only the factory and the default creation extras are stored.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, defaultCreationExtras: CreationExtras) :
        this(6, factory, defaultCreationExtras)

    constructor(config: a0.l_2, value: a0.q?) : this(18, config, value)

    /**
     * Kind 15 feeds the drop-while branch of collect, which reads primary as the upstream flow and
     * secondary as the predicate.
     */
    constructor(upstream: b9.Flow?, predicate: Function2<Any?, Any?, Any?>?) : this(15, upstream, predicate as i8.SuspendPredicate?)

    /**
     * Kind 7 is the camera role: openCamera reads primary as the manager provider and secondary as
     * the camera threads.
     */
    constructor(cameraManager: b8.CameraManagerProvider, threads: d0.CameraThreads) : this(7, cameraManager, threads)

    /**
     * The extra argument is not stored. hasGlyphFor later reads the checker from secondary.
     */
    constructor(channel: a2.m_2?, extra: j4.g_2?, checker: e2.DefaultGlyphChecker?) : this(23, channel, checker)

    /**
     * Kind 24 stores the string in primary with no map yet. buildResult and addAnnotation treat
     * primary as a name and secondary as an annotation map that is created lazily.
     */
    constructor(value: String?) : this(24, value, null)

    /**
     * JobKey.instance is read but its value is not kept, and secondary starts as
     * InitialJobState.instance.
     */
    constructor(parent: Job?) : this(28, parent, null) {
        JobKey.instance
        secondary = g9.InitialJobState.instance
    }

    /**
     * The boolean is ignored, and both fields stay null.
     */
    constructor(kind: Int, zapped: Boolean) : this(kind, null, null)

    /**
     * Kind 21 starts with an empty pending list, kind 26 with a sparse array and a priority queue,
     * and any other kind with the empty list and map.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            // This list is the pending queue that onListen flushes, for every kind except 10, when
            // a sink arrives.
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
     * Kind 27 attaches a new EmojiTextWatcher, kept in secondary, and installs one
     * EmojiEditableFactory shared by every edit text.
     */
    constructor(editText: m.EmojiEditText) : this(27, editText, null) {
        val watcher = g2.EmojiTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The outer null check skips the lock once the factory exists. The inner check stops two
        // threads that both passed the outer check from each creating a factory.
        if (g2.EmojiEditableFactory.instance == null) {
            synchronized(g2.EmojiEditableFactory.instanceLock) {
                if (g2.EmojiEditableFactory.instance == null) {
                    val factory = g2.EmojiEditableFactory()
                    try {
                        // Passing false loads the ChangeWatcher class without running its static
                        // initialisation.
                        g2.EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            g2.EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    // The instance is stored even when the class lookup failed, so the lookup is
                    // attempted at most once.
                    g2.EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(g2.EmojiEditableFactory.instance)
    }

    /**
     * The AssetManager is not kept. Kind 29 holds the bundle path and callback information that
     * toString prints.
     */
    constructor(manager: AssetManager?, bundlePath: String?, information: FlutterCallbackInformation?)
    : this(29, bundlePath, information)

    /**
     * Only ACTION_DOWN and ACTION_UP are forwarded. Any other action, such as ACTION_MULTIPLE, is
     * answered with false at once and nothing is sent.
     */
    override fun handleEvent(event: KeyEvent, callback: b7.OnKeyEventHandledCallback) {
        val action = event.action
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.onKeyEventHandled(false)
            return
        }
        // The combiner runs for key-up as well as key-down events, and its result fills the
        // character entry.
        val character = (secondary as c1.CharacterCombiner).applyCombiningCharacterToBaseCharacter(event.unicodeChar)
        // Since the action already passed the check above, anything other than ACTION_DOWN here is
        // ACTION_UP.
        val isKeyUp = action != KeyEvent.ACTION_DOWN
        val owner = primary as p7.KeyEventChannel
        val reply = app.plugin.bridge.ChannelHandler(9, callback)
        val channel = owner.channel
        val map = HashMap<String, Any?>()
        map["type"] = if (isKeyUp) "keyup" else "keydown"
        map["keymap"] = "android"
        map["flags"] = event.flags
        // plainCodePoint uses meta state 0 while codePoint uses the event's own meta state. For
        // shift plus the A key this gives 97 and 65.
        map["plainCodePoint"] = event.getUnicodeChar(0)
        map["codePoint"] = event.unicodeChar
        map["keyCode"] = event.keyCode
        map["scanCode"] = event.scanCode
        map["metaState"] = event.metaState
        map["character"] = character.toString()
        map["source"] = event.source
        map["deviceId"] = event.deviceId
        map["repeatCount"] = event.repeatCount
        // The callback is not called on this path; it is passed on inside the reply wrapper chain
        // given to send.
        channel.send(map, app.plugin.bridge.ChannelHandler(29, reply))
    }

    /**
     * Runs inside the store transaction opened by execute. It loads up to loadBatchSize events for
     * the transport context, then loads their metadata rows and rebuilds each event that has
     * metadata.
     */
    override fun apply(value: Any?): Any? {
        val store = primary as d4.SQLiteEventStore
        val context = secondary as x3.TransportContext
        val database = value as SQLiteDatabase
        val list = ArrayList<Any?>()
        val contextId: Long? = d4.SQLiteEventStore.getTransportContextId(database, context)
        // When the transport context has no id row, no events are queried and the list stays
        // empty.
        if (contextId != null) {
            // The last argument is the row limit, taken from store.config.loadBatchSize.
            d4.SQLiteEventStore.tryWithCursor(
                database.query(
                    "events", arrayOf(
                        "_id", "transport_name", "timestamp_ms", "uptime_ms",
                        "payload_encoding", "payload", "code", "inline"
                    ),
                    "context_id = ?", arrayOf(contextId.toString()),
                    null, null, null, store.config.loadBatchSize.toString()
                ), b4.EventChannel(store, list, context)
            )
        }
        val metadata = HashMap<Any?, Any?>()
        // For event ids 4 and 7 the clause becomes "event_id IN (4,7)". With no events it becomes
        // "event_id IN ()".
        val builder = StringBuilder("event_id IN (")
        for (i in list.indices) {
            builder.append((list[i] as d4.PersistedEvent).id)
            // A comma is added only between ids, never after the last one.
            if (i < list.size - 1) builder.append(',')
        }
        builder.append(')')
        d4.SQLiteEventStore.tryWithCursor(
            database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null
            ), g7.EventMetadataReader(metadata)
        )
        // A list iterator is used so each event can be replaced in place with iterator.set while
        // keeping list order.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as d4.PersistedEvent
            val id: Long = event.id
            // Events without metadata rows keep their original object unchanged.
            if (!metadata.containsKey(id)) {
                continue
            }
            val eventBuilder = event.event.toBuilder()
            @Suppress("UNCHECKED_CAST")
            for (entry in metadata[id] as Set<d4.Metadata>) {
                eventBuilder.addMetadata(entry.key, entry.value)
            }
            // The rebuilt event keeps the same id and transport context; only its event payload
            // gains the metadata entries.
            iterator.set(d4.PersistedEvent(id, event.transportContext, eventBuilder.build()))
        }
        return list
    }

    @Throws(GeneralSecurityException::class)
    override fun compute(input: ByteArray, outputLength: Int): ByteArray {
        // The 64-byte boundary is inclusive. A 64-byte input goes to the HmacPrf in primary, and a
        // 65-byte input goes to the HmacSha512Prf in secondary.
        return if (input.size <= 64)
            (primary as y5.HmacPrf).compute(input, outputLength) else (secondary as y5.HmacSha512Prf).compute(input, outputLength)
    }

    // A set sign bit in a continuation's label marks a call that is being resumed.
    override fun collect(collector: b9.FlowCollector, continuation: g8.Continuation): Any? {
        // Kinds 12, 13, 14 and 16 are hand-written resumable state machines whose frame label
        // records where to continue after a suspension. Kind 15 and every other kind delegate to
        // the upstream with a wrapping collector.
        return when (kind) {
            12 -> {
                // Runs the action after upstream ends; on failure it runs with a throwing collector and rethrows.
                val action = secondary as a2.OnCompletionAction
                val frame = if (continuation is b9.OnCompletionFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Clearing the sign bit restores the stored label before dispatch. A
                    // continuation without the bit, or of another frame type, gets a fresh frame
                    // starting at label 0.
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.OnCompletionFrame(this, continuation)
                }
                val result = frame.resumeResult
                var target = collector
                var savedState = 0
                var failure: Throwable? = null
                // Label 0 starts collecting upstream, label 1 resumes after upstream suspended,
                // label 2 resumes after the failure action, and label 3 resumes after the
                // completion action.
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        try {
                            val upstream = primary as a0.ValuesFlowLambda
                            frame.collector = target
                            frame.savedState = 0
                            frame.label = 1
                            if (upstream.collect(target, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // The failure is held rather than thrown so that the action runs
                            // before the error propagates.
                            failure = e
                        }
                    }
                    1 -> {
                        savedState = frame.savedState
                        val saved = frame.collector
                        try {
                            ResultKt.throwOnFailure(result)
                            target = saved
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2 -> {
                        val cause = frame.causeOrCollector as Throwable
                        ResultKt.throwOnFailure(result)
                        // The original cause is rethrown after the action finishes. If the resume
                        // result is itself a failure, throwOnFailure throws that failure first.
                        throw cause
                    }
                    3 -> {
                        val safeCollector = frame.causeOrCollector as c9.SafeCollector
                        try {
                            ResultKt.throwOnFailure(result)
                        } catch (e: Throwable) {
                            safeCollector.releaseIntercepted()
                            throw e
                        }
                        safeCollector.releaseIntercepted()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val cause = failure
                if (cause != null) {
                    val throwingCollector = ThrowingCollector(cause)
                    frame.collector = null
                    frame.causeOrCollector = cause
                    frame.savedState = savedState
                    frame.label = 2
                    // When invokeSafely completes without suspending, the cause is thrown here at
                    // once; otherwise label 2 rethrows it on resume.
                    if (b9.FlowKt.invokeSafely(throwingCollector, action, cause, frame) !== COROUTINE_SUSPENDED) {
                        throw cause
                    }
                    return COROUTINE_SUSPENDED
                }
                // The wrapper's releaseIntercepted() is called on every exit: normal return, thrown error, or
                // resume through label 3.
                val safeCollector = c9.SafeCollector(target, frame.frameContext)
                val completion = try {
                    frame.collector = null
                    // The wrapper is saved in the frame so that label 3 can release it after a
                    // resume.
                    frame.causeOrCollector = safeCollector
                    frame.savedState = savedState
                    frame.label = 3
                    // On normal completion the action receives a null cause.
                    action.invoke(safeCollector, null, frame)
                } catch (e: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw e
                }
                if (completion === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                safeCollector.releaseIntercepted()
                Unit
            }
            13 -> {
                // Runs the action first, then collects upstream.
                val frame = if (continuation is b9.OnStartFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.OnStartFrame(this, continuation)
                }
                val result = frame.resumeResult
                var target = collector
                var savedState = 0
                val safeCollector: c9.SafeCollector
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        safeCollector = c9.SafeCollector(target, frame.frameContext)
                        try {
                            val action = primary as a2.OnStartAction
                            frame.collector = target
                            frame.safeCollector = safeCollector
                            savedState = 0
                            frame.savedState = 0
                            frame.label = 1
                            // The start action emits through the SafeCollector wrapper, not
                            // directly into the target.
                            if (action.invoke(safeCollector, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            safeCollector.releaseIntercepted()
                            throw e
                        }
                    }
                    1 -> {
                        savedState = frame.savedState
                        safeCollector = frame.safeCollector
                        val saved = frame.collector
                        try {
                            ResultKt.throwOnFailure(result)
                            target = saved
                        } catch (e: Throwable) {
                            safeCollector.releaseIntercepted()
                            throw e
                        }
                    }
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The wrapper is released before upstream starts, and upstream then emits straight
                // into the target collector.
                safeCollector.releaseIntercepted()
                val upstream = secondary as b9.Flow
                frame.collector = null
                frame.safeCollector = null
                frame.savedState = savedState
                // Label 2 only has to check the resume result, because collecting upstream is the
                // last step.
                frame.label = 2
                if (upstream.collect(target, frame) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }
            14 -> {
                // Collects upstream and hands a caught failure to the action.
                val frame = if (continuation is b9.CatchFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.CatchFrame(this, continuation)
                }
                var result: Any? = frame.resumeResult
                var target = collector
                val savedState: Int
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val upstream = primary as MultiHandler
                        frame.collector = target
                        savedState = 0
                        frame.savedState = 0
                        frame.label = 1
                        // catchImpl yields the caught Throwable, or null when upstream completed
                        // normally. On resume (label 1) the same value arrives in result.
                        result = b9.FlowKt.catchImpl(upstream, target, frame)
                        if (result === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        savedState = frame.savedState
                        val saved = frame.collector
                        ResultKt.throwOnFailure(result)
                        target = saved
                    }
                    2 -> {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null cause means nothing was caught, so the action is skipped and collection
                // ends normally.
                val cause = result as Throwable?
                if (cause != null) {
                    val action = secondary as s.CatchAction
                    frame.collector = null
                    frame.savedState = savedState
                    frame.label = 2
                    if (action.invoke(target, cause, frame) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }
            15 -> {
                // A fresh flag is made on each collect call, so each collection evaluates the
                // predicate from the start.
                val flag = Ref.BooleanRef()
                val upstream = primary as b9.Flow
                val predicate = secondary as i8.SuspendPredicate
                val outcome = upstream.collect(b9.DropWhileCollector(flag, collector, predicate), continuation)
                // Any outcome that did not suspend is reported as Unit.
                if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
            }
            16 -> {
                // An abort raised by this collector ends collection quietly.
                val frame = if (continuation is b9.CollectWhileFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    b9.CollectWhileFrame(this, continuation)
                }
                val result = frame.resumeResult
                val downstream: OperatorCollector
                var aborted: c9.AbortFlowException? = null
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val upstream = primary as MultiHandler
                        val action = secondary as a2.CollectWhilePredicate
                        // The wrapping collector is saved in the frame so that, after a resume, an
                        // abort can still be matched against it by identity.
                        downstream = OperatorCollector(2, action, collector)
                        try {
                            frame.downstream = downstream
                            frame.label = 1
                            if (upstream.collect(downstream, frame) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: c9.AbortFlowException) {
                            aborted = e
                        }
                    }
                    1 -> {
                        downstream = frame.downstream
                        try {
                            ResultKt.throwOnFailure(result)
                        } catch (e: c9.AbortFlowException) {
                            aborted = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val abort = aborted
                if (abort != null) {
                    // Only an abort raised by this instance's own downstream is swallowed. An
                    // abort owned by another collector, such as an enclosing one, is rethrown.
                    if (abort.owner !== downstream) {
                        throw abort
                    }
                    y8.CoroutineHelpers.ensureActive(frame.frameContext)
                }
                Unit
            }
            else -> {
                // Every kind not handled above lands here, wrapping the collector with
                // OperatorCollector kind 4 and the share lambda.
                val upstream = primary as s.IterableFlow
                val action = secondary as a2.ShareSuspendLambda
                val outcome = upstream.collect(OperatorCollector(4, collector, action), continuation)
                if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
            }
        }
    }

    /**
     * The map is copied and then wrapped as unmodifiable, so later addAnnotation calls do not
     * change a descriptor that was already built. A null map gives Collections.EMPTY_MAP.
     */
    fun buildResult(): e6.FieldDescriptor = e6.FieldDescriptor(
        primary as String?, if (secondary == null) Collections.EMPTY_MAP else
        Collections.unmodifiableMap(HashMap(secondary as HashMap<*, *>)))

    override fun execute(): Any? {
        val owner = primary as SharePlugin
        val context = secondary as x3.TransportContext
        val store = owner.eventStore as d4.SQLiteEventStore
        // Builds a kind 22 instance whose apply runs inside the store's transaction, and returns
        // its result as an Iterable.
        return store.inTransaction(MultiHandler(22, store, context)) as Iterable<*>
    }

    fun createViewModel(modelClass: Class<*>, key: String): ViewModel {
        throw NullPointerException()
    }

    /**
     * metadata.hasGlyph caches the answer: 0 means not checked yet, 1 no glyph, 2 glyph present. Only the
     * first call for a metadata item does the check.
     */
    fun hasGlyphFor(sequence: CharSequence, start: Int, end: Int, metadata: e2.EmojiMetadata): Boolean {
        if (metadata.hasGlyph == 0) {
            val checker = secondary as e2.GlyphChecker
            val item = metadata.getMetadataItem()
            val offset = item.offset(8)
            if (offset != 0) {
                (item.bb as ByteBuffer).getShort(offset + item.bbPos)
            }
            val glyphChecker = checker as e2.DefaultGlyphChecker
            // The shared builder is created on first use and cleared before each check, so text
            // from an earlier check does not carry over.
            val cache = e2.DefaultGlyphChecker.stringBuilder
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val builder = cache.get() as StringBuilder
            builder.setLength(0)
            // end is exclusive: start 2 and end 4 copy only the characters at indexes 2 and 3.
            for (index in start until end) {
                builder.append(sequence[index])
            }
            metadata.hasGlyph = if (glyphChecker.textPaint.hasGlyph(builder.toString())) 2 else 1
        }
        return metadata.hasGlyph == 2
    }

    override fun onListen(arguments: Any?, sink: q7.EventSink?) {
        // Kind 10 only records the sink. Other kinds first deliver every buffered event in order,
        // then keep the sink in secondary.
        when (kind) {
            10 -> primary = sink
            else -> {
                val pending = primary as ArrayList<*>
                val size = pending.size
                for (index in 0 until size) {
                    // With a null sink this fails on the first pending entry; an empty list never
                    // touches the sink.
                    sink!!.success(pending[index] as Map<*, *>?)
                }
                // The buffer is cleared after delivery so that a later onListen does not resend
                // the same events.
                pending.clear()
                secondary = sink
            }
        }
    }

    /**
     * Clears the callback's isCalled and wasHandled state and resets the pending result holder
     * with the given message.
     */
    fun resetState(message: String?) {
        (primary as b7.OnKeyEventHandledCallback).apply { isCalled = false; wasHandled = null }
        (secondary as b7.PendingResultHolder).reset(message)
    }

    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback) {
        val threads = secondary as d0.CameraThreads
        val manager: CameraManager = (primary as b8.CameraManagerProvider).get() as CameraManager
        // The trace section name is the camera label followed by "#openCamera".
        val section: String = a0.CameraTrace.label(cameraId) + "#openCamera"
        try {
            Trace.beginSection(section)
            // From API 28 the camera opens on the executor; earlier versions use the handler from
            // threads.camera2Handler().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                b0.Api28Impl.openCamera(manager, cameraId, threads.camera2Executor.value as Executor, callback)
            } else {
                manager.openCamera(cameraId, callback, threads.camera2Handler())
            }
        } finally {
            // Running endSection in finally keeps the trace section paired even when opening the
            // camera throws CameraAccessException.
            Trace.endSection()
        }
    }

    fun postToMain(map: Map<*, *>?) {
        // The runnable runs later on the main looper, not inside this call, and receives this
        // instance and the map.
        Handler(Looper.getMainLooper()).post(b7.CallbackRunnable(0, this, map))
    }

    /**
     * Clears the same field onListen filled for this kind.
     */
    override fun onCancel() {
        when (kind) {
            10 -> primary = null
            else -> secondary = null
        }
    }

    override fun onMethodCall(call: q7.MethodCall, result: q7.MethodResult) {
        val arguments = call.arguments
        if (arguments !is Map<*, *>) {
            // Non-map arguments are rejected before any manager state is touched.
            throw IllegalArgumentException("Map arguments expected")
        }
        val manager = secondary as a7.ShareSuccessManager
        val pending = manager.isCalledBack
        // When the called-back flag was set, it is simply cleared. Otherwise any earlier callback
        // is first answered with the unavailable string. Either way the manager ends with the flag
        // false, SharePlusPendingIntent.a reset and this result stored as its callback.
        if (pending.compareAndSet(true, false)) {
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.callback = result as p7.Result
        } else {
            manager.callback?.success("dev.fluttercommunity.plus/share/unavailable")
            SharePlusPendingIntent.a = ""
            pending.set(false)
            manager.callback = result as p7.Result
        }

        // Only "share" starts work; any other method is answered through notImplemented().
        if (call.method == "share") {
            val plugin = primary as SharePlugin
            val callback = a7.ShareCallback(0, this, result as p7.Result)
            // The share work runs in a coroutine launched in the plugin's scope, so this method
            // returns before sharing finishes.
            y8.CoroutineHelpers.launch(plugin.coroutineScope as d9.CoroutineScope, null, a2.ShareSuspendLambda(plugin, callback, arguments, null, 2), 3)
            return
        }
        (result as p7.Result).notImplemented()
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 29 has a custom text: the bundle path, library path and function name.
            // Every other kind uses the default toString.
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
     * Annotations are keyed by their annotation type, so adding a second annotation of the same
     * type replaces the first. The map is created on the first call.
     */
    fun addAnnotation(annotation: Annotation) {
        if (secondary == null) secondary = HashMap<Any?, Any?>()
        @Suppress("UNCHECKED_CAST")
        (secondary as HashMap<Any?, Any?>).put(annotation.annotationType(), annotation)
    }

    companion object {

        /**
         * Deletes a whole emoji span next to or around a collapsed cursor and returns true. Any
         * modifier key, a missing selection or a non-empty selection returns false without
         * deleting anything.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, event: KeyEvent, hold: Boolean): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart: Int = Selection.getSelectionStart(editable)
                val selectionEnd: Int = Selection.getSelectionEnd(editable)
                if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                    return false
                }
                val spans: Array<e2.EmojiSpan>? = editable.getSpans(selectionStart, selectionEnd, e2.EmojiSpan::class.java)
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart: Int = editable.getSpanStart(span)
                        val spanEnd: Int = editable.getSpanEnd(span)
                        // Because && binds tighter than ||, there are three cases. For a span at
                        // 3..5: with hold true it matches cursor 3, with hold false it matches
                        // cursor 5, and cursor 4 matches either way.
                        if (hold && spanStart == selectionStart || !hold && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd)
                            // Only the first matching span is deleted, and the method returns at
                            // once.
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
        fun fromSource(source: KeySource): MultiHandler {
            // Builds a kind 0 instance whose value comes from the source's own key value passed
            // through KeyValueFactory.create.
            return MultiHandler(source, KeyValueFactory.create(source.getKeyValue()))
        }

        @JvmStatic
        fun createDefault() = MultiHandler(gb())
    }
}
