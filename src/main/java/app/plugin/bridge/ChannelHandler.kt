package app.plugin.bridge

import a0.StringConcat
import a0.ValuesFlowLambda

import a5.CallbackToFutureAdapter
import a5.ResultKt
import a5.Logger
import a5.Threads
import a5.PigeonUtils
import a5.CameraXExecutors

import android.content.Context
import android.location.Location
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.Surface

import b0.AsyncFunctionDelegate

import b7.NoCameraException
import b7.SuccessHandler
import b7.PendingResultHolder
import b7.ScannerPlugin
import b7.OnKeyEventHandledCallback

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions

import e5.LocationSettingsResponse

import g1.Resolver

import h0.CameraX
import h0.SurfaceRequest
import h0.ImageProxyConsumer
import h0.IncomingImageCollector
import h0.SurfaceProvider
import h0.RotationProvider
import h0.ImageProxy

import h3.GeographicBounds

import h5.OnCompleteListener
import h5.OnFailureListener
import h5.OnSuccessListener
import h5.Task

import io.flutter.view.TextureRegistry.SurfaceProducer

import ir.dastyarservice.dastyar_service.MainActivity

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Executors

import n0.CameraInternal
import n0.OnImageAvailableListener
import n0.ImageReaderProxy
import n0.CameraRepository

import org.json.JSONException
import org.json.JSONObject

import p7.Result

import p8.ScannerErrorCallback

import q7.Reply
import q7.MessageHandler
import q7.MethodCall
import q7.MethodCallHandler

/** Runs the result listeners of provided camera surfaces. */
private val surfaceExecutor = Executors.newSingleThreadExecutor()

/**
 * Shared callback for several channel, camera and location listeners;
 * [kind] selects the behaviour and [target] is the object it works on.
 */
class ChannelHandler(@JvmField val kind: Int, @JvmField val target: Any?) : MethodCallHandler, SurfaceProvider, OnSuccessListener, OnFailureListener, OnCompleteListener,
    ZoomSuggestionOptions.ZoomCallback, s0.AsyncFunction, p.Function, Resolver, ImageProxyConsumer, OnImageAvailableListener, MessageHandler, Reply, ObjectConstructor<Any?> {

    /**
     * The scanner argument is not kept. This builds kind 1 around the surface producer only.
     */
    constructor(scanner: b7.CameraScanner, surfaceProducer: SurfaceProducer) : this(1, surfaceProducer)

    override fun a(value: Any?) {
        when (kind) {
            2 -> (target as SuccessHandler).f(value)
            3 -> (target as b7.SecondSuccessHandler).f(value)
            22 -> {
                val locationClient = target as l3.LocationClient
                // Kind 22 ignores the value and passes the client's own f field back to it.
                locationClient.h(locationClient.f)
            }
            else -> (target as j3.PositionCallbacks).a(value as Location?)
        }
    }

    override fun apply(input: Any?): k5.ListenableFuture? {
        return (target as AsyncFunctionDelegate).f(input) as k5.ListenableFuture?
    }

    override fun b(imageReader: ImageReaderProxy) {
        when (kind) {
            12 -> {
                val imageReaderProxy = target as IncomingImageCollector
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
                    Logger.a("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ${image == null}")
                    if (image != null) {
                        Threads.a()
                        Logger.k("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (error: IllegalStateException) {
                }
            }
        }
    }

    override fun c(message: Any?, reply: i9.Reply) {
        when (kind) {
            16 -> {
                val api = target as i3.GeocodingProxyApi
                // The message is [identifier]. These casts run outside the try, so a malformed
                // message throws here instead of producing an error reply.
                val identifier = (message as List<Any?>)[0] as Long
                val result: List<*> = try {
                    val instanceManager = api.a().c as h3.PigeonInstanceManager
                    val callback = i3.DartCreatedInstance(api)
                    instanceManager.d()
                    instanceManager.b(identifier, callback)
                    PigeonUtils.b(null)
                } catch (error: Throwable) {
                    // h3.FlutterError already carries code, message and details. Any other throwable is
                    // reported as class name, text, and cause with stack trace.
                    if (error is h3.FlutterError) {
                        listOf<Any?>(error.W, error.X, error.Y)
                    } else {
                        listOf(error.javaClass.simpleName, error.toString(),
                            StringConcat.l("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.j(result)
            }
            else -> {
                val api = target as i3.GeocodingProxyApi
                val args = message as List<Any?>
                // The message layout is [identifier, latitude1, longitude1, latitude2,
                // longitude2].
                val identifier = args[0] as Long
                val latitude1 = args[1] as Double
                val longitude1 = args[2] as Double
                val latitude2 = args[3] as Double
                val longitude2 = args[4] as Double
                val result: List<*> = try {
                    val instanceManager = api.a.c as h3.PigeonInstanceManager
                    val bounds = GeographicBounds(latitude1, longitude1, latitude2, longitude2)
                    instanceManager.d()
                    instanceManager.b(identifier, bounds)
                    PigeonUtils.b(null)
                } catch (error: Throwable) {
                    if (error is h3.FlutterError) {
                        listOf<Any?>(error.W, error.X, error.Y)
                    } else {
                        listOf(error.javaClass.simpleName, error.toString(),
                            StringConcat.l("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.j(result)
            }
        }
    }

    override fun d(request: ImageProxy) {
        (target as ImageProxyConsumer).d(request)
    }

    override fun e(request: SurfaceRequest) {
        val producer = target as SurfaceProducer
        // The callback is set before the size. The surface is read only after setSize, so it
        // matches the requested resolution.
        producer.setCallback(ValuesFlowLambda(11, request))
        val resolution: Size = request.b
        producer.setSize(resolution.width, resolution.height)
        val surface: Surface = producer.surface
        // All requests share one single-thread executor.
        request.a(surface, surfaceExecutor, b3.SurfaceReleaseListener(1, surface))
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
                val identifier = (target as h3.RemoveStrongReferenceCall).W
                if (response is List<*>) {
                    // An error reply is a list of code, message and details. A list of one entry
                    // or fewer counts as success and is ignored. Index 2 is read, so an error list
                    // must have three entries.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        ResultKt.a(h3.FlutterError(code, message, details))
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                    }
                } else {
                    ResultKt.a(h3.FlutterError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference'.",
                        ""))
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                }
            }
            14 -> {
                val callback = (target as h3.NewInstanceCall).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.l("Address", callback, c8.Result.a(ResultKt.a(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.l("Address", callback,
                        c8.Result.a(ResultKt.a(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance'.",
                            ""))))
                }
            }
            15 -> {
                val callback = (target as h3.NewInstanceCall).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.l("Build", callback, c8.Result.a(ResultKt.a(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.l("Build", callback,
                        c8.Result.a(ResultKt.a(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance'.",
                            ""))))
                }
            }
            17 -> {
                val callback = (target as h3.NewInstanceCall).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.l("Geocoder", callback, c8.Result.a(ResultKt.a(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.l("Geocoder", callback,
                        c8.Result.a(ResultKt.a(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance'.",
                            ""))))
                }
            }
            18 -> {
                val callback = (target as h3.NewInstanceCall).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.l("GeographicBounds", callback, c8.Result.a(ResultKt.a(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.l("GeographicBounds", callback,
                        c8.Result.a(ResultKt.a(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance'.",
                            ""))))
                }
            }
            20 -> {
                val callback = (target as h3.NewInstanceCall).X
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.l("Locale", callback, c8.Result.a(ResultKt.a(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.l("Locale", callback,
                        c8.Result.a(ResultKt.a(h3.FlutterError("channel-error",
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
                (handler.target as OnKeyEventHandledCallback).d(handled)
            }
        }
    }

    override fun onComplete(task: Task) {
        when (kind) {
            5 -> {
                val scanner = target as BarcodeScanner
                scanner.close()
            }
            else -> {
                val result: Result = (target as PendingResultHolder).a
                // A failed settings task and a null response are reported the same way, as
                // locationServicesDisabled.
                if (!task.f()) {
                    val locationServicesDisabled = k3.ErrorCodes.locationServicesDisabled
                    result.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null)
                } else {
                    val settingsResponse = task.e() as LocationSettingsResponse?
                    if (settingsResponse != null) {
                        val states: e5.LocationSettingsStates? = settingsResponse.a.X
                        // Null states count as unusable. The result is true if either GPS or
                        // network is usable.
                        val gpsUsable = states != null && states.W
                        val networkUsable = states != null && states.X
                        result.b(gpsUsable || networkUsable)
                    } else {
                        val locationServicesDisabled = k3.ErrorCodes.locationServicesDisabled
                        result.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null)
                    }
                }
            }
        }
    }

    override fun onFailure(error: Exception) {
        when (kind) {
            4 -> {
                val sink = target as ScannerErrorCallback
                val localizedMessage: String? = error.localizedMessage
                // localizedMessage can be null, so toString() is the fallback text.
                sink.f(localizedMessage ?: error.toString())
            }
            else -> {
                val locationClient = target as j3.PositionCallbacks
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                locationClient.b(k3.ErrorCodes.errorWhileAcquiringPosition)
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: q7.MethodResult) {
        val context: Context = target as MainActivity
        // Only "deviceKeySeed" is answered. Every other method goes to result.a().
        if ("deviceKeySeed" != call.a) {
            (result as Result).a()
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
        (result as Result).b(seed)
    }

    override fun q(completer: g1.Completer): Any? {
        when (kind) {
            10 -> {
                val cameraX = target as CameraX
                cameraX.n.f()
                if (cameraX.o.a()) {
                    val rotationProvider = cameraX.o.value as RotationProvider
                    synchronized(rotationProvider.a) {
                        rotationProvider.b.disable()
                        rotationProvider.c.clear()
                        // -1 marks the rotation as unknown after the provider is disabled and its
                        // listeners cleared.
                        rotationProvider.d = -1
                    }
                }
                val repository: CameraRepository = cameraX.a
                // Releases every camera of the repository once; later calls reuse the pending future
                val releaseFuture: k5.ListenableFuture = synchronized(repository.a) {
                    if (repository.b.isEmpty()) {
                        repository.d ?: s0.ImmediateFuture.Y
                    } else {
                        var pending: k5.ListenableFuture? = repository.d
                        if (pending == null) {
                            // The pending future's body is this class with kind 28. That path
                            // stores the completer in repository.e so the release listeners can
                            // finish it later.
                            pending = CallbackToFutureAdapter.a(ChannelHandler(28, repository))
                            repository.d = pending
                        }
                        // Cameras are copied into repository.c before their releases start, so
                        // each release listener (b7.CallbackRunnable kind 22) can still find its camera there.
                        repository.c.addAll(repository.b.values)
                        for (camera in repository.b.values as Collection<CameraInternal>) {
                            val cameraRelease: k5.ListenableFuture = camera.release()
                            val listener = b7.CallbackRunnable(22, repository, camera)
                            cameraRelease.a(CameraXExecutors.a(), listener)
                        }
                        // Clearing the map makes the next shutdown call take the empty branch
                        // instead of releasing the cameras again.
                        repository.b.clear()
                        pending
                    }
                }
                // The completer is finished on cameraX.d once every camera release is done.
                val listener = b7.CallbackRunnable(10, cameraX, completer)
                releaseFuture.a(cameraX.d, listener)
                // The returned string is only a label for the completer.
                return "CameraX shutdownInternal"
            }
            else -> {
                val repository = target as CameraRepository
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
        val plugin = target as ScannerPlugin
        try {
            // A missing camera throws NoCameraException and yields false. A null g0 throws
            // NullPointerException, which is not caught here.
            val scanner: b7.CameraScanner = plugin.g0!!
            val ratio = zoomRatio.toDouble()
            val camera: d1.Camera = scanner.h ?: throw NoCameraException()
            val cameraControl: n0.CameraControlInternal? = camera.q()
            if (cameraControl != null) {
                (cameraControl as n0.ZoomableCameraControl).g(ratio.toFloat())
            }
            // True is returned even when the camera has no control and no zoom was applied.
            return true
        } catch (error: NoCameraException) {
            return false
        }
    }

    override fun apply_2(input: Any?): Any? {
        return (target as d1.FunctionDelegate).f(input) as Void?
    }
}
