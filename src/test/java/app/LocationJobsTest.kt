/*
 * Robolectric tests for location, settings and geocoding callbacks reached through ChannelHandler.
 * Each test checks where a callback writes: into a DartExecutor.Answer (flattened by all to kind,
 * value and message), into a plain list, into Robolectric's LocationManager shadow, or into the
 * log. The geocoding and pigeon tests loop over several kinds with the same checks, because the
 * kind also selects the identifier or the channel name.
 */
package app

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import app.plugin.bridge.ChannelHandler
import io.flutter.embedding.engine.dart.DartExecutor.Answer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LocationJobsTest {
    private fun Answer.all() = listOf(kind, value, message)

    @Test
    fun successListenersHandTheValueOn() {
        val answer = Answer()
        // A fix becomes a map of latitude, longitude and the fix time as the Long timestamp.
        ChannelHandler(0, j3.PositionCallbacks(answer)).onSuccess(Location("gps").apply { latitude = 1.5; longitude = 2.5; time = 7 })
        assertEquals(mapOf("latitude" to 1.5, "longitude" to 2.5, "timestamp" to 7L), answer.value)
        val got = ArrayList<Any?>()
        ChannelHandler(2, b7.SuccessHandler { got += it }).onSuccess("two")
        ChannelHandler(3, b7.SecondSuccessHandler { got += it }).onSuccess("three")
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
        // The argument is ignored. Success starts GPS updates for the listener at the given
        // interval of 1000 ms.
        ChannelHandler(22, l3.LocationClient(manager, LocationListener { got += it.latitude }, 1000L)).onSuccess("ignored")
        assertEquals(1000L, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER)[0].intervalMillis)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 4.0 })
        // The simulated fix reaches the listener only after the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("two", "three", 4.0), got)
    }

    @Test
    fun failureAndSettingsCheckAnswerTheResult() {
        val failed = Answer().also { ChannelHandler(0, j3.PositionCallbacks(it)).onFailure(Exception()) }
        // A failure answers with the errorWhileAcquiringPosition code and its description.
        assertEquals(listOf("error", "errorWhileAcquiringPosition", k3.ErrorCodes.errorWhileAcquiringPosition.toDescription()), failed.all())
        fun check(task: h5.Task) = Answer().also { ChannelHandler(0, b7.PendingResultHolder(it)).onComplete(task) }.all()
        fun usable(gps: Boolean, net: Boolean) = h5.Task(e5.LocationSettingsResponse(e5.LocationSettingsResult(e5.LocationSettingsStates(gps, net))), null)
        // Network location alone is enough for true. GPS is off in both cases.
        assertEquals(listOf("success", true, null), check(usable(false, true)))
        assertEquals(listOf("success", false, null), check(usable(false, false)))
        val disabled = listOf("error", "locationServicesDisabled", "Location services are disabled.")
        // A task with an exception and a task with neither result nor exception both answer
        // locationServicesDisabled.
        assertEquals(listOf(disabled, disabled), listOf(check(h5.Task(null, Exception())), check(h5.Task(null, null))))
    }

    @Test
    fun geocodingMessagesAddInstancesOrReplyTheError() {
        val manager = h3.PigeonInstanceManager()
        val api = i3.GeocodingProxyApi(i3.ProxyApiRegistrar(manager))
        for (id in listOf(16L, 0L)) { // the kind doubles as the identifier
            val replies = ArrayList<Any?>()
            // Identifier 16 needs only the identifier. Identifier 0 also carries four doubles for
            // the bounds.
            fun send(key: Any) = ChannelHandler(id.toInt(), api).onMessage(if (id == 16L) listOf(key) else listOf(key, 1.0, 2.0, 3.0, 4.0)) { replies += it }
            send(id)
            // A repeated identifier gets an error reply instead of replacing the instance.
            send(id) // duplicate
            manager.stopped = true
            // While the manager is stopped, the call replies with the instance-manager-stopped
            // error and adds nothing.
            send(id + 1)
            manager.stopped = false
            // A non-Long identifier throws instead of replying, so replies ends with three
            // entries.
            assertThrows(ClassCastException::class.java) { send("x") }
            val (name, text, details) = replies[1] as List<*>
            assertEquals(listOf(listOf(null), listOf("instance-manager-stopped", "The instance manager has stopped.", null), 3,
                "IllegalArgumentException", "java.lang.IllegalArgumentException: Identifier is invalid or already added: $id"),
                listOf(replies[0], replies[2], replies.size, name, text))
            // The error details start with the cause, followed by the stack trace, which begins
            // with the exception text.
            assertTrue("$details".startsWith("Cause: null, Stacktrace: $text"))
        }
        assertSame(api, (manager.instances[16L] as i3.DartCreatedInstance).api)
        val bounds = manager.instances[0L] as h3.GeographicBounds
        // The doubles map in message order: 1.0 and 2.0 form the first corner, 3.0 and 4.0 the
        // second.
        assertEquals(listOf(1.0, 2.0, 3.0, 4.0), listOf(bounds.latitude1, bounds.longitude1, bounds.latitude2, bounds.longitude2))
    }

    @Test
    fun pigeonRepliesHandErrorsToTheCallback() {
        for ((kind, name) in mapOf(14 to "Address", 15 to "Build", 17 to "Geocoder", 18 to "GeographicBounds", 20 to "Locale")) {
            val errors = ArrayList<List<String?>>()
            // Each callback expects a failure and records its code, message and details.
            val reply = ChannelHandler(kind, h3.NewInstanceCall { r: c8.Result -> errors += ((r.value as c8.Failure).exception as h3.FlutterError).let { listOf(it.code, it.errorMessage, it.details) } })
            listOf(listOf(null), emptyList<Any>(), listOf("code", "message", "details"), "not a list").forEach(reply::reply)
            // errors ends with two entries. The list of code, message and details becomes a
            // FlutterError with those parts. The reply that is not a list becomes a channel-error
            // naming the class's pigeon_newInstance channel, with empty details.
            assertEquals(listOf(listOf("code", "message", "details"), listOf("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.$name.pigeon_newInstance'.", "")), errors)
        }
        listOf(listOf(null), listOf("code", "message", null), 7).forEach(ChannelHandler(13, h3.RemoveStrongReferenceCall(5))::reply)
        // Two of the three replies for identifier 5 must each log one line under this tag.
        assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").count { it.msg.endsWith("reference with identifier: 5") })
    }
}
