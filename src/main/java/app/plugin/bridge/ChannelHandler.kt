package app.plugin.bridge

import a0.r_2
import a0.x_2

import a5.ja
import a5.m9
import a5.qa
import a5.tc
import a5.w9
import a5.zc

import android.content.Context
import android.location.Location
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.Surface

import b0.h3_2

import b7.b0_2
import b7.h_2
import b7.t_2
import b7.u_2
import b7.v_2

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions

import e5.d_2

import g1.i

import h0.a0_2
import h0.f2_2
import h0.k0_2
import h0.l1_2
import h0.o1
import h0.u1_2
import h0.y1_2

import h3.k_2

import h5.e_2
import h5.f
import h5.g_2
import h5.j_2

import io.flutter.view.TextureRegistry.SurfaceProducer

import ir.dastyarservice.dastyar_service.MainActivity

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executors

import n0.e0_2
import n0.g1_2
import n0.h1_2
import n0.o0

import org.json.JSONException
import org.json.JSONObject

import p7.q

import p8.l_2

import q7.b_2
import q7.c_2
import q7.m_2
import q7.n_2

/** Runs the result listeners of provided camera surfaces. */
private val surfaceExecutor = Executors.newSingleThreadExecutor()

/**
 * Shared callback for several channel, camera and location listeners;
 * [kind] selects the behaviour and [target] is the object it works on.
 */
class ChannelHandler(@JvmField val kind: Int, @JvmField val target: Any?) : n_2, o1, g_2, f, e_2,
    ZoomSuggestionOptions.ZoomCallback, s0.a_2, p.a_2, i, k0_2, g1_2, c_2, b_2, ObjectConstructor<Any?> {

    /**
     * The scanner argument is not kept. This builds kind 1 around the surface producer only.
     */
    constructor(scanner: b7.o_2, surfaceProducer: SurfaceProducer) : this(1, surfaceProducer)

    override fun a(value: Any?) {
        when (kind) {
            2 -> (target as h_2).f(value)
            3 -> (target as b7.i).f(value)
            22 -> {
                val locationClient = target as l3.f
                // Kind 22 ignores the value and passes the client's own f field back to it.
                locationClient.h(locationClient.f)
            }
            else -> (target as j3.f).a(value as Location?)
        }
    }

    override fun apply(input: Any?): k5.a_2? {
        return (target as h3_2).f(input) as k5.a_2?
    }

    override fun b(imageReader: h1_2) {
        when (kind) {
            12 -> {
                val imageReaderProxy = target as l1_2
                // Y is incremented under the W lock before the image is handed on, so the count is
                // already updated when d(imageReader) runs.
                synchronized(imageReaderProxy.W) {
                    imageReaderProxy.Y++
                }
                imageReaderProxy.d(imageReader)
            }
            else -> {
                // With no current request, any acquired image is closed at once so the reader does
                // not run out of buffers. IllegalStateException from acquiring or closing is
                // dropped so the listener never throws.
                try {
                    val image: AutoCloseable? = imageReader.acquireLatestImage()
                    qa.a("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ${image == null}")
                    if (image != null) {
                        tc.a()
                        qa.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (error: IllegalStateException) {
                }
            }
        }
    }

    override fun c(message: Any?, reply: i9.b_2) {
        when (kind) {
            16 -> {
                val api = target as i3.a_2
                // The message is [identifier]. These casts run outside the try, so a malformed
                // message throws here instead of producing an error reply.
                val identifier = (message as List<Any?>)[0] as Long
                val result: List<*> = try {
                    val instanceManager = api.a().c as h3.d_2
                    val callback = i3.b_2(api)
                    instanceManager.d()
                    instanceManager.b(identifier, callback)
                    w9.b(null)
                } catch (error: Throwable) {
                    // h3.a_2 already carries code, message and details. Any other throwable is
                    // reported as class name, text, and cause with stack trace.
                    if (error is h3.a_2) {
                        listOf<Any?>(error.W, error.X, error.Y)
                    } else {
                        listOf(error.javaClass.simpleName, error.toString(),
                            r_2.l("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.j(result)
            }
            else -> {
                val api = target as i3.a_2
                val args = message as List<Any?>
                // The message layout is [identifier, latitude1, longitude1, latitude2,
                // longitude2].
                val identifier = args[0] as Long
                val latitude1 = args[1] as Double
                val longitude1 = args[2] as Double
                val latitude2 = args[3] as Double
                val longitude2 = args[4] as Double
                val result: List<*> = try {
                    val instanceManager = api.a.c as h3.d_2
                    val bounds = k_2(latitude1, longitude1, latitude2, longitude2)
                    instanceManager.d()
                    instanceManager.b(identifier, bounds)
                    w9.b(null)
                } catch (error: Throwable) {
                    if (error is h3.a_2) {
                        listOf<Any?>(error.W, error.X, error.Y)
                    } else {
                        listOf(error.javaClass.simpleName, error.toString(),
                            r_2.l("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.j(result)
            }
        }
    }

    override fun d(request: y1_2) {
        (target as k0_2).d(request)
    }

    override fun e(request: f2_2) {
        val producer = target as SurfaceProducer
        // The callback is set before the size. The surface is read only after setSize, so it
        // matches the requested resolution.
        producer.setCallback(x_2(11, request))
        val resolution: Size = request.b
        producer.setSize(resolution.width, resolution.height)
        val surface: Surface = producer.surface
        // All requests share one single-thread executor.
        request.a(surface, surfaceExecutor, b3.i(1, surface))
    }

    override fun construct(): Any? {
        when (kind) {
            25 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (error: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", error)
                } catch (error: InvocationTargetException) {
                    // The cause is unwrapped, so the constructor's own exception is reported
                    // rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", error.cause)
                } catch (error: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", error)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (error: Exception) {
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", error)
                }
            }
        }
    }

    override fun j(response: Any?) {
        when (kind) {
            13 -> {
                val identifier = (target as h3.i).W
                if (response is List<*>) {
                    // An error reply is a list of code, message and details. A list of one entry
                    // or fewer counts as success and is ignored. Index 2 is read, so an error list
                    // must have three entries.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        m9.a(h3.a_2(code, message, details))
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                    }
                } else {
                    m9.a(h3.a_2("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference'.",
                        ""))
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                }
            }
            14 -> {
                val callback = (target as h3.g_2).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.h_2.l("Address", callback, c8.h_2.a(m9.a(h3.a_2(code, message, details))))
                    }
                } else {
                    h3.h_2.l("Address", callback,
                        c8.h_2.a(m9.a(h3.a_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance'.",
                            ""))))
                }
            }
            15 -> {
                val callback = (target as h3.g_2).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.h_2.l("Build", callback, c8.h_2.a(m9.a(h3.a_2(code, message, details))))
                    }
                } else {
                    h3.h_2.l("Build", callback,
                        c8.h_2.a(m9.a(h3.a_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance'.",
                            ""))))
                }
            }
            17 -> {
                val callback = (target as h3.g_2).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.h_2.l("Geocoder", callback, c8.h_2.a(m9.a(h3.a_2(code, message, details))))
                    }
                } else {
                    h3.h_2.l("Geocoder", callback,
                        c8.h_2.a(m9.a(h3.a_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance'.",
                            ""))))
                }
            }
            18 -> {
                val callback = (target as h3.g_2).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.h_2.l("GeographicBounds", callback, c8.h_2.a(m9.a(h3.a_2(code, message, details))))
                    }
                } else {
                    h3.h_2.l("GeographicBounds", callback,
                        c8.h_2.a(m9.a(h3.a_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance'.",
                            ""))))
                }
            }
            20 -> {
                val callback = (target as h3.g_2).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.h_2.l("Locale", callback, c8.h_2.a(m9.a(h3.a_2(code, message, details))))
                    }
                } else {
                    h3.h_2.l("Locale", callback,
                        c8.h_2.a(m9.a(h3.a_2("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Locale.pigeon_newInstance'.",
                            ""))))
                }
            }
            else -> {
                val handler = target as ChannelHandler
                // handled stays false when the response is null, is missing "handled", or that
                // value is not a boolean.
                var handled = false
                if (response != null) {
                    try {
                        handled = (response as JSONObject).getBoolean("handled")
                    } catch (error: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $error")
                    }
                }
                (handler.target as v_2).d(handled)
            }
        }
    }

    override fun onComplete(task: j_2) {
        when (kind) {
            5 -> {
                val scanner = target as BarcodeScanner
                scanner.close()
            }
            else -> {
                val result: q = (target as t_2).a
                // A failed settings task and a null response are reported the same way, as
                // locationServicesDisabled.
                if (!task.f()) {
                    val locationServicesDisabled = k3.b_2.locationServicesDisabled
                    result.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null)
                } else {
                    val settingsResponse = task.e() as d_2?
                    if (settingsResponse != null) {
                        val states: e5.f? = settingsResponse.a.X
                        // Null states count as unusable. The result is true if either GPS or
                        // network is usable.
                        val gpsUsable = states != null && states.W
                        val networkUsable = states != null && states.X
                        result.b(gpsUsable || networkUsable)
                    } else {
                        val locationServicesDisabled = k3.b_2.locationServicesDisabled
                        result.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null)
                    }
                }
            }
        }
    }

    override fun onFailure(error: Exception) {
        when (kind) {
            4 -> {
                val sink = target as l_2
                val localizedMessage: String? = error.localizedMessage
                // localizedMessage can be null, so toString() is the fallback text.
                sink.f(localizedMessage ?: error.toString())
            }
            else -> {
                val locationClient = target as j3.f
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                locationClient.b(k3.b_2.errorWhileAcquiringPosition)
            }
        }
    }

    override fun onMethodCall(call: m_2, result: q7.o_2) {
        val context: Context = target as MainActivity
        // Only "deviceKeySeed" is answered. Every other method goes to result.a().
        if ("deviceKeySeed" != call.a) {
            (result as q).a()
            return
        }
        // The seed is an empty string when android_id is absent or the lookup throws a
        // RuntimeException.
        var seed = ""
        try {
            val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
            if (androidId != null) {
                seed = androidId
            }
        } catch (error: RuntimeException) {
        }
        (result as q).b(seed)
    }

    override fun q(completer: g1.h_2): Any? {
        when (kind) {
            10 -> {
                val cameraX = target as a0_2
                cameraX.n.f()
                if (cameraX.o.a()) {
                    val rotationProvider = cameraX.o.value as u1_2
                    synchronized(rotationProvider.a) {
                        rotationProvider.b.disable()
                        rotationProvider.c.clear()
                        // -1 marks the rotation as unknown after the provider is disabled and its
                        // listeners cleared.
                        rotationProvider.d = -1
                    }
                }
                val repository: o0 = cameraX.a
                // Releases every camera of the repository once; later calls reuse the pending future
                val releaseFuture: k5.a_2 = synchronized(repository.a) {
                    if (repository.b.isEmpty()) {
                        repository.d ?: s0.h_2.Y
                    } else {
                        var pending: k5.a_2? = repository.d
                        if (pending == null) {
                            // The pending future's body is this class with kind 28. That path
                            // stores the completer in repository.e so the release listeners can
                            // finish it later.
                            pending = ja.a(ChannelHandler(28, repository))
                            repository.d = pending
                        }
                        // Cameras are copied into repository.c before their releases start, so
                        // each release listener (b7.d_2 kind 22) can still find its camera there.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values as Collection<e0_2>) {
                            val cameraRelease: k5.a_2 = camera.release()
                            val listener = b7.d_2(22, repository, camera)
                            cameraRelease.a(zc.a(), listener)
                        }
                        // Clearing the map makes the next shutdown call take the empty branch
                        // instead of releasing the cameras again.
                        repository.b.clear()
                        pending
                    }
                }
                // The completer is finished on cameraX.d once every camera release is done.
                val listener = b7.d_2(10, cameraX, completer)
                releaseFuture.a(cameraX.d, listener)
                // The returned string is only a label for the completer.
                return "CameraX shutdownInternal"
            }
            else -> {
                val repository = target as o0
                synchronized(repository.a) {
                    // The completer is stored under the repository lock, so the release listeners
                    // can complete it once all cameras are released.
                    repository.e = completer
                }
                return "CameraRepository-deinit"
            }
        }
    }

    override fun setZoom(zoomRatio: Float): Boolean {
        val plugin = target as u_2
        try {
            // A missing camera throws b0_2 and yields false. A null g0 throws
            // NullPointerException, which is not caught here.
            val scanner: b7.o_2 = plugin.g0!!
            val ratio = zoomRatio.toDouble()
            val camera: d1.b_2 = scanner.h ?: throw b0_2()
            val cameraControl: n0.b0_2? = camera.q()
            if (cameraControl != null) {
                (cameraControl as n0.b_2).g(ratio.toFloat())
            }
            // True is returned even when the camera has no control and no zoom was applied.
            return true
        } catch (error: b0_2) {
            return false
        }
    }

    override fun apply_2(input: Any?): Any? {
        return (target as d1.c_2).f(input) as Void?
    }
}
