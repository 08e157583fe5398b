/*
 * Robolectric checks of the app's Dart channels, driven through DartExecutor's invokeMethod,
 * received and answer. They cover sharing text, rejecting bad share calls, scanner events until
 * cancel, buffering events before a listener, and key events answered from Dart's replies.
 */
package app

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import app.handlers.MultiHandler
import app.plugin.bridge.ChannelHandler
import io.flutter.embedding.engine.dart.DartExecutor
import ir.dastyarservice.dastyar_service.MainActivity
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val dart = activity.messenger
    private val share = "dev.fluttercommunity.plus/share"
    /**
     * Share calls reach a MultiHandler holding the plugin, a coroutine scope, the activity and
     * this manager.
     */
    private val manager = a7.ShareSuccessManager().also { dart.setMethodCallHandler(share, MultiHandler(m.SharePlugin(null, d9.CoroutineScope(), activity), it)) }

    @Test
    fun shareOpensTheShareSheetAndAnswers() {
        val answer = dart.invokeMethod(share, "share", mapOf("text" to "hello"))
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps an ACTION_SEND that carries the shared text.
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "hello"),
            listOf(chooser.action, send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
        // The call is answered with success, and the manager records the callback as done.
        assertEquals(listOf("success", true), listOf(answer.kind, manager.isCalledBack.get()))
    }

    @Test
    fun shareRejectsNonMapsAndTellsTheEarlierResult() {
        val earlier = DartExecutor.Answer()
        manager.isCalledBack.set(false)
        manager.callback = earlier
        // A plain string instead of a map throws before the pending earlier answer is touched.
        assertThrows(IllegalArgumentException::class.java) { dart.invokeMethod(share, "share", "hello") }
        // Still pending: the callback is unchanged and was never answered.
        assertEquals(listOf(earlier, null), listOf(manager.callback, earlier.kind))
        val other = dart.invokeMethod(share, "other", emptyMap<String, Any>())
        // A new call replaces the callback and tells the earlier one the share channel name plus
        // /unavailable; an unknown method answers notImplemented.
        assertEquals(listOf("dev.fluttercommunity.plus/share/unavailable", "notImplemented", other),
            listOf(earlier.value, other.kind, manager.callback))
    }

    @Test
    fun scannerEventsReachDartUntilCancel() {
        val channel = "dev.steenbakker.mobile_scanner/scanner/event"
        val handler = MultiHandler(dart)
        dart.invokeMethod(channel, "listen", null)
        // listen hands the sink to the handler as primary.
        val sink = handler.primary as q7.EventSink
        sink.success(mapOf("name" to "barcode"))
        ChannelHandler(4, p8.ScannerErrorCallback(sink)).onFailure(Exception("camera gone"))
        // With no message, the exception's string, which is its class name, is sent instead.
        ChannelHandler(4, p8.ScannerErrorCallback(sink)).onFailure(IllegalStateException())
        assertEquals(listOf(mapOf("name" to "barcode"), "camera gone", "java.lang.IllegalStateException"), dart.received[channel])
        dart.invokeMethod(channel, "cancel", null)
        // cancel drops the sink.
        assertNull(handler.primary)
    }

    @Test
    fun queuedEventsReachDartOnListen() {
        val handler = MultiHandler(21)
        b4.EventChannel(dart, "events").setStreamHandler(handler)
        val looper = shadowOf(Looper.getMainLooper())
        fun post(vararg n: Int) = n.forEach { handler.postToMain(mapOf("n" to it)) }
        post(1, 2)
        // primary holds the waiting events, and the posts have not run on the main looper yet.
        assertEquals(emptyList<Any>(), handler.primary)
        looper.idle()
        dart.invokeMethod("events", "listen", null)
        // listen empties the waiting queue; its events reach Dart, as the check after post(3)
        // shows.
        assertEquals(emptyList<Any>(), handler.primary)
        post(3)
        looper.idle()
        // Buffered and live events arrive in posting order.
        assertEquals((1..3).map { mapOf("n" to it) }, dart.received["events"])
        dart.invokeMethod("events", "cancel", null)
        post(4)
        looper.idle()
        // After cancel, events queue again instead of reaching Dart.
        assertEquals(listOf(mapOf("n" to 4)), handler.primary)
    }

    @Test
    fun keyEventsGetDartsHandledReply() {
        val keys = "flutter/keyevent"
        val callbacks = List(3) { b7.OnKeyEventHandledCallback() }
        // Each key event is preceded by the reply Dart will give it.
        for ((i, reply) in listOf("{\"handled\":true}", "{}", "{}").withIndex()) {
            dart.answer(keys, JSONObject(reply))
            MultiHandler(p7.KeyEventChannel(dart)).handleEvent(KeyEvent(0, 0, i, KeyEvent.KEYCODE_A, 0), callbacks[i])
        }
        // Down is handled and up is not; the third event, action 2, never reaches Dart and is
        // answered false.
        assertEquals(listOf(true, false, false), callbacks.map { it.wasHandled })
        val sent = dart.received[keys]!!.map { it as Map<*, *> }
        // Only down and up were sent, as keydown and keyup of the character a.
        assertEquals(listOf("keydown" to "a", "keyup" to "a"), sent.map { it["type"] to it["character"] })

        val state = b7.PendingResultHolder(DartExecutor.Answer())
        MultiHandler(25, callbacks[0], state).resetState("restart")
        // Kind 25 resets the first callback to not called with an unknown outcome, and stores the
        // reset message.
        assertEquals(listOf(false, null, "restart"), listOf(callbacks[0].isCalled, callbacks[0].wasHandled, state.resetMessage))
    }
}
