/*
 * Robolectric tests that each build MultiHandler or ChannelHandler with a leading number or a set
 * of collaborators, run one call and compare the result with literal values or with a value
 * computed separately, such as a JCE HMAC or a field read by reflection. Each test makes its own
 * inputs: rows written straight into the event store's SQLite database, a fixed key, spans on a
 * SpannableStringBuilder, and nested classes with known constructors. The tests share only the
 * Robolectric application, so their order does not matter.
 */
package app

import android.content.ContentValues
import android.text.*
import android.view.KeyEvent
import android.widget.TextView
import app.handlers.MultiHandler
import app.plugin.bridge.ChannelHandler
import com.google.gson.internal.reflect.ReflectionHelper
import io.flutter.view.FlutterCallbackInformation
import java.nio.*
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // Kotlin annotations have runtime retention by default. Tag carries a value so a test can see
    // which of two annotations of the same type was kept.
    annotation class Tag(val v: Int)
    annotation class Other
    class Plain { val made = true }
    class Failing { init { throw IllegalStateException("no") } }
    // marker is set only when the constructor runs, so a null marker later shows the object was
    // allocated without any constructor running.
    class NeedsArg(val n: Int) { val marker: String? = "set" }

    @Test
    fun eventStoreReadsTheContextsEventsWithMetadata() {
        val store = d4.SQLiteEventStore(app, d4.EventStoreConfig(3))
        // Writes one row and returns its row id. Every value except a byte array is stored as its
        // string form, so 1 goes in as "1".
        fun insert(table: String, vararg values: Pair<String, Any>) = store.schemaManager.writableDatabase.insert(table, null,
            ContentValues().apply { values.forEach { (k, v) -> if (v is ByteArray) put(k, v) else put(k, "$v") } })
        fun event(context: Long, name: String) = insert("events", "context_id" to context, "transport_name" to name,
            "timestamp_ms" to 1, "uptime_ms" to 2, "payload" to byteArrayOf(7))
        val cct = insert("transport_contexts", "backend_name" to "cct", "priority" to 1)
        // Four events named a to d, all in the cct context, with their row ids kept in insert
        // order.
        val ids = "abcd".map { event(cct, "$it") }
        // Event a gets metadata k and j, event c gets m, and b and d get none.
        for ((i, name) in listOf(0 to "k", 0 to "j", 2 to "m")) insert("event_metadata", "event_id" to ids[i], "name" to name, "value" to name)
        fun read(backend: String) = MultiHandler(19, m.SharePlugin(store, null, null), x3.TransportContext(backend, 1)).execute() as List<*>
        // Four events exist but only the first three are expected, with b getting an empty map.
        // Map equality ignores the order of k and j.
        assertEquals(listOf("a" to mapOf("k" to "k", "j" to "j"), "b" to emptyMap(), "c" to mapOf("m" to "m")),
            read("cct").map { (it as d4.PersistedEvent).event.run { transportName to metadata } })
        // A backend with no context row gives an empty list, not an error.
        assertEquals(emptyList<Any>(), read("none"))
    }

    @Test
    fun prfTakesSha256UpTo64BytesAndSha512Beyond() {
        val key = ByteArray(32) { it.toByte() }
        val prf = MultiHandler(0, y5.HmacPrf(key), y5.HmacSha512Prf(key))
        // Reference value from JCE: the HMAC of an all-zero input of the given size, cut to 16
        // bytes like the compute call.
        fun mac(algorithm: String, size: Int) =
            Mac.getInstance(algorithm).run { init(SecretKeySpec(key, algorithm)); doFinal(ByteArray(size)) }.copyOf(16)
        assertArrayEquals(mac("HmacSHA256", 64), prf.compute(ByteArray(64), 16))
        // An input of 64 bytes still uses SHA-256 and 65 bytes switches to SHA-512, so 64 is the
        // last size that uses SHA-256.
        assertArrayEquals(mac("HmacSHA512", 65), prf.compute(ByteArray(65), 16))
    }

    @Test
    fun fieldDescriptorKeysByTypeAndCopiesTheMap() {
        val field = MultiHandler("seq")
        assertEquals(emptyMap<Any, Any>(), field.buildResult().properties)
        // Both Tag annotations share one map key, their class, and the expected map holds Tag(2),
        // so the later annotation replaces the earlier one.
        listOf(Tag(1), Tag(2)).forEach { field.addAnnotation(it as java.lang.annotation.Annotation) }
        val built = field.buildResult()
        // Other is added after buildResult and must not appear in built, which shows the result
        // holds its own copy of the map.
        field.addAnnotation(Other() as java.lang.annotation.Annotation)
        assertEquals("seq" to mapOf(Tag::class.java to Tag(2)), built.name to built.properties)
    }

    @Test
    fun glyphCheckAsksThePaintOncePerItem() {
        val asked = ArrayList<String>()
        // Records every string the paint is asked about. add always returns true, so only "bc"
        // counts as present.
        val paint = object : TextPaint() { override fun hasGlyph(string: String) = asked.add(string) && string == "bc" }
        val checker = MultiHandler(a2.m_2(), j4.g_2(), e2.DefaultGlyphChecker(paint))
        // Both items are built from identical little-endian buffers, so they start in the same
        // state.
        val (found, missing) = List(2) { e2.EmojiMetadata(e2.MetadataItem(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(0, 4).putShort(2, 4).putInt(4, 4), 4)) }
        assertEquals(listOf(true, true, false), listOf(checker.hasGlyphFor("abcd", 1, 3, found),
            checker.hasGlyphFor("abcd", 1, 3, found), checker.hasGlyphFor("abcd", 2, 4, missing)))
        // The paint is asked once per item: the repeated check on found adds nothing to asked. The
        // two items end with different cached values, 2 and 1.
        assertEquals(listOf("bc", "cd", 2, 1), asked + listOf(found.hasGlyph, missing.hasGlyph))
    }

    @Test
    fun deleteSpanOnKeyDeletesTheSpanAtTheCaret() {
        fun delete(start: Int, end: Int, hold: Boolean): String {
            // The span covers "cd", at indices 2 to 4.
            val text = SpannableStringBuilder("abcdef").apply { setSpan(e2.EmojiSpan(), 2, 4, 0) }
            Selection.setSelection(text, start, end)
            return "${MultiHandler.deleteSpanOnKey(text, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL), hold)} $text"
        }
        // Traced: a caret at the span end (4) or inside it (3) deletes "cd". A caret at the span
        // start (2) deletes only when the third argument is true. A selected range from 2 to 4
        // deletes nothing and returns false.
        assertEquals(listOf("true abef", "true abef", "true abef", "false abcdef", "false abcdef"),
            listOf(delete(4, 4, false), delete(2, 2, true), delete(3, 3, false), delete(2, 2, false), delete(2, 4, false)))
    }

    @Test
    fun emojiEditTextsShareOneEditableFactory() {
        val (first, second) = List(2) { m.EmojiEditText(app) }
        // Reads a private TextView field by name through reflection.
        fun field(name: String, of: TextView) = TextView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(of)
        assertTrue((field("mListeners", first) as List<*>).any { it is g2.EmojiTextWatcher && it.editText === first })
        // Both edit texts must hold the same singleton factory instance.
        assertEquals(List(2) { g2.EmojiEditableFactory.instance!! }, listOf(field("mEditableFactory", first), field("mEditableFactory", second)))
    }

    @Test
    fun dartCallbackToString() {
        val info = FlutterCallbackInformation("run", "Main", "main.dart")
        // The class name Main does not appear in the text. Only the function, the library path and
        // the asset path string passed in do.
        assertEquals("DartCallback( bundle path: assets, library path: main.dart, function: run )",
            MultiHandler(app.assets, "assets", info).toString())
    }

    @Test
    fun objectConstructorsCallOrAllocate() {
        assertTrue((ChannelHandler(25, Plain::class.java.getConstructor()).construct() as Plain).made)
        val failing = Failing::class.java.getConstructor()
        // A constructor that throws surfaces as a RuntimeException naming the constructor. Its
        // cause is the original exception, not a reflection wrapper.
        val error = assertThrows(RuntimeException::class.java) { ChannelHandler(25, failing).construct() }
        assertEquals("Failed to invoke constructor '${ReflectionHelper.constructorToString(failing)}' with no args", error.message)
        assertEquals("no", (error.cause as IllegalStateException).message)
        // NeedsArg has no no-arg constructor, yet kind 0 still returns an instance, and the null
        // marker proves no constructor ran.
        assertNull((ChannelHandler(0, NeedsArg::class.java).construct() as NeedsArg).marker)
        val refused = assertThrows(RuntimeException::class.java) { ChannelHandler(0, Class::class.java).construct() }
        // Class itself cannot be allocated this way, and the failure is reported as a
        // RuntimeException.
        assertTrue(refused.message!!.startsWith("Unable to create instance"))
    }
}
