/*
 * Adapts many listener and callback interfaces through one class, so a single object can stand in
 * for whichever callback a channel, camera, geocoding or location API asks for. Each instance
 * pairs a kind number with a target, and every interface method casts target to the type its
 * branch expects, picking the branch by kind. A kind or target that does not match the method
 * being called fails with ClassCastException at the cast. Several kinds chain their work: kind 10
 * shuts down CameraX and builds a kind 28 instance, which stores the completer that the camera
 * release listeners later finish. The key-event reply path wraps a second instance whose own
 * target is the callback.
 */
package app.plugin.bridge

import a0.StringConcat
import a0.ValuesFlowLambda

import a5.CallbackToFutureAdapter
import a5.CameraXExecutors
import a5.Logger
import a5.PigeonUtils
import a5.ResultKt
import a5.Threads

import android.content.Context
import android.location.Location
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.view.Surface

import b0.AsyncFunctionDelegate

import b7.NoCameraException
import b7.OnKeyEventHandledCallback
import b7.PendingResultHolder
import b7.ScannerPlugin
import b7.SuccessHandler

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions

import e5.LocationSettingsResponse

import g1.Resolver

import h0.CameraX
import h0.ImageProxy
import h0.ImageProxyConsumer
import h0.IncomingImageCollector
import h0.RotationProvider
import h0.SurfaceProvider
import h0.SurfaceRequest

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
import n0.CameraRepository
import n0.ImageReaderProxy
import n0.OnImageAvailableListener

import org.json.JSONException
import org.json.JSONObject

import p7.Result

import p8.ScannerErrorCallback

import q7.MessageHandler
import q7.MethodCall
import q7.MethodCallHandler
import q7.Reply

/** Runs the result listeners of provided camera surfaces. */
private val surfaceExecutor = Executors.newSingleThreadExecutor()

/**
 * Shared callback for several channel, camera and location listeners;
 * [kind] selects the behaviour and [target] is the object it works on.
 */
class ChannelHandler(@JvmField val kind: Int, @JvmField val target: Any?) : MethodCallHandler, SurfaceProvider, OnSuccessListener, OnFailureListener, OnCompleteListener,
    ZoomSuggestionOptions.ZoomCallback, s0.AsyncFunction, p.Function, Resolver, ImageProxyConsumer, OnImageAvailableListener, MessageHandler, Reply, ObjectConstructor<Any?> {

    // The scanner argument is not stored. The instance gets kind 1, and onSurfaceRequested casts
    // the producer back out of target.
    constructor(scanner: b7.CameraScanner, surfaceProducer: SurfaceProducer) : this(1, surfaceProducer)

    // Kinds 2 and 3 forward the value to their handlers. Any kind other than 2, 3 or 22 treats the
    // value as a nullable Location and passes it to j3.PositionCallbacks.onPositionChanged.
    override fun onSuccess(value: Any?) {
        when (kind) {
            2 -> (target as SuccessHandler).onSuccess(value)
            3 -> (target as b7.SecondSuccessHandler).onSuccess(value)
            22 -> {
                val locationClient = target as l3.LocationClient
                // Kind 22 ignores the value and passes the client's own updateInterval field back to it.
                locationClient.requestPositionUpdates(locationClient.updateInterval)
            }
            else -> (target as j3.PositionCallbacks).onPositionChanged(value as Location?)
        }
    }

    // This method has no kind check. The delegate's result must be a k5.ListenableFuture or null,
    // or the cast throws ClassCastException.
    override fun apply(input: Any?): k5.ListenableFuture? {
        return (target as AsyncFunctionDelegate).invoke(input) as k5.ListenableFuture?
    }

    // Kind 12 counts the arriving image and forwards the reader. Every other kind acquires the
    // latest image only to discard it.
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        when (kind) {
            12 -> {
                val imageReaderProxy = target as IncomingImageCollector
                // incomingImageCount is incremented under the lock before the image is handed on, so the
                // count is already updated when imageIncoming(imageReader) runs.
                synchronized(imageReaderProxy.lock) {
                    imageReaderProxy.incomingImageCount++
                }
                imageReaderProxy.imageIncoming(imageReader)
            }
            else -> {
                // An IllegalStateException from acquireLatestImage or close ends the callback
                // silently, and nothing else is done with the reader.
                try {
                    val image: AutoCloseable? = imageReader.acquireLatestImage()
                    Logger.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = null, image.isNull = ${image == null}")
                    if (image != null) {
                        Threads.checkMainThread()
                        Logger.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (error: IllegalStateException) {
                }
            }
        }
    }

    // Both branches answer through reply exactly once. The answer is either
    // PigeonUtils.wrapResult(null) or a three-element error list, and a thrown error never escapes
    // to the caller.
    override fun onMessage(message: Any?, reply: i9.Reply) {
        when (kind) {
            16 -> {
                val api = target as i3.GeocodingProxyApi
                // The cast of the message and its first element happens outside the try. A
                // malformed message therefore throws out of onMessage, and reply is never called.
                val identifier = (message as List<Any?>)[0] as Long
                val result: List<*> = try {
                    val instanceManager = api.pigeonRegistrar().instanceManager as h3.PigeonInstanceManager
                    // The stored instance wraps api itself and is registered under the identifier
                    // that Dart chose.
                    val callback = i3.DartCreatedInstance(api)
                    // If the manager is stopped, checkNotStopped throws before anything is added.
                    // The catch below turns that into an error reply, so the identifier is never
                    // registered.
                    instanceManager.checkNotStopped()
                    instanceManager.addDartCreatedInstance(identifier, callback)
                    PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    // h3.FlutterError already carries code, message and details. Any other throwable is
                    // reported as class name, text, and cause with stack trace.
                    if (error is h3.FlutterError) {
                        listOf<Any?>(error.code, error.errorMessage, error.details)
                    } else {
                        // As an example, IllegalStateException("x") yields "IllegalStateException"
                        // as the code and "java.lang.IllegalStateException: x" as the message.
                        listOf(error.javaClass.simpleName, error.toString(),
                            StringConcat.concat("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.reply(result)
            }
            else -> {
                val api = target as i3.GeocodingProxyApi
                // The message must hold the identifier at index 0 and four Doubles at indexes 1 to
                // 4. A shorter list or an Integer in place of a Double throws before the try, so
                // no reply is sent.
                val args = message as List<Any?>
                val identifier = args[0] as Long
                val latitude1 = args[1] as Double
                val longitude1 = args[2] as Double
                val latitude2 = args[3] as Double
                val longitude2 = args[4] as Double
                val result: List<*> = try {
                    val instanceManager = api.pigeonRegistrar.instanceManager as h3.PigeonInstanceManager
                    // The bounds are built in argument order latitude1, longitude1, latitude2,
                    // longitude2, for example (1.0, 2.0, 3.0, 4.0). They are stored only in the
                    // instance manager, and Dart receives just the null result.
                    val bounds = GeographicBounds(latitude1, longitude1, latitude2, longitude2)
                    instanceManager.checkNotStopped()
                    instanceManager.addDartCreatedInstance(identifier, bounds)
                    PigeonUtils.wrapResult(null)
                } catch (error: Throwable) {
                    if (error is h3.FlutterError) {
                        listOf<Any?>(error.code, error.errorMessage, error.details)
                    } else {
                        listOf(error.javaClass.simpleName, error.toString(),
                            StringConcat.concat("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error)))
                    }
                }
                reply.reply(result)
            }
        }
    }

    // Every kind forwards the image proxy unchanged to the target consumer.
    override fun accept(request: ImageProxy) {
        (target as ImageProxyConsumer).accept(request)
    }

    // The producer is resized to the request's resolution before its surface is read and provided.
    // For example, a 1280x720 request leads to setSize(1280, 720).
    override fun onSurfaceRequested(request: SurfaceRequest) {
        val producer = target as SurfaceProducer
        producer.setCallback(ValuesFlowLambda(11, request))
        val resolution: Size = request.resolution
        producer.setSize(resolution.width, resolution.height)
        val surface: Surface = producer.surface
        // All requests share one single-thread executor.
        request.provideSurface(surface, surfaceExecutor, b3.SurfaceReleaseListener(1, surface))
    }

    // Kind 25 calls a no-argument constructor. Any other kind allocates the Class in target
    // through Gson's UnsafeAllocator, which creates the object without running a constructor, so
    // field initializers do not run.
    override fun construct(): Any? {
        when (kind) {
            25 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (error: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", error)
                } catch (error: InvocationTargetException) {
                    // The constructor's own exception, not the reflective wrapper, becomes the
                    // cause that callers see.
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
                    // Any allocation failure is rethrown as a RuntimeException that names the
                    // type.
                    throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", error)
                }
            }
        }
    }

    // Kinds 13, 14, 15, 17, 18 and 20 read Pigeon channel replies. Every other kind reads a
    // key-event reply.
    override fun reply(response: Any?) {
        when (kind) {
            13 -> {
                val identifier = (target as h3.RemoveStrongReferenceCall).identifier
                // A list with more than one element is read as code, message and details, and any
                // other list counts as success. Kind 13 has no callback, so a failure only
                // produces an error log naming the identifier.
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        ResultKt.createFailure(h3.FlutterError(code, message, details))
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                    }
                } else {
                    // A response that is not a list, such as null, means the channel could not be
                    // reached, and it is reported as "channel-error" naming the
                    // removeStrongReference channel.
                    ResultKt.createFailure(h3.FlutterError("channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference'.",
                        ""))
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                }
            }
            14 -> {
                // Kinds 14, 15, 17, 18 and 20 differ only in the type name passed to deliverResult
                // and the channel named in the error. A failure goes to the call's callback, and a
                // success list delivers nothing from here.
                val callback = (target as h3.NewInstanceCall).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.deliverResult("Address", callback, c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.deliverResult("Address", callback,
                        c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance'.",
                            ""))))
                }
            }
            // Works like kind 14, but results are tagged "Build" and the Build channel is named.
            15 -> {
                val callback = (target as h3.NewInstanceCall).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.deliverResult("Build", callback, c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.deliverResult("Build", callback,
                        c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance'.",
                            ""))))
                }
            }
            // Works like kind 14, but results are tagged "Geocoder".
            17 -> {
                val callback = (target as h3.NewInstanceCall).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.deliverResult("Geocoder", callback, c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.deliverResult("Geocoder", callback,
                        c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance'.",
                            ""))))
                }
            }
            // Works like kind 14, but results are tagged "GeographicBounds".
            18 -> {
                val callback = (target as h3.NewInstanceCall).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.deliverResult("GeographicBounds", callback, c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.deliverResult("GeographicBounds", callback,
                        c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance'.",
                            ""))))
                }
            }
            // Works like kind 14, but results are tagged "Locale".
            20 -> {
                val callback = (target as h3.NewInstanceCall).callback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        h3.ResultDelivery.deliverResult("Locale", callback, c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError(code, message, details))))
                    }
                } else {
                    h3.ResultDelivery.deliverResult("Locale", callback,
                        c8.Result.boxImpl(ResultKt.createFailure(h3.FlutterError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Locale.pigeon_newInstance'.",
                            ""))))
                }
            }
            else -> {
                // Here target is another ChannelHandler, and its own target receives the handled
                // flag.
                val handler = target as ChannelHandler
                // The flag starts false, so a null response or a JSONObject without "handled"
                // reports false. For example, {"handled":true} reports true. A response that is
                // not a JSONObject throws ClassCastException, which is not caught.
                var handled = false
                if (response != null) {
                    try {
                        handled = (response as JSONObject).getBoolean("handled")
                    } catch (error: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $error")
                    }
                }
                (handler.target as OnKeyEventHandledCallback).onKeyEventHandled(handled)
            }
        }
    }

    // Kind 5 closes the scanner whether or not the task succeeded. Any other kind answers a
    // location-settings check through the held result.
    override fun onComplete(task: Task) {
        when (kind) {
            5 -> {
                val scanner = target as BarcodeScanner
                scanner.close()
            }
            else -> {
                val result: Result = (target as PendingResultHolder).result
                // A failed task, or a successful one with a null response, reports
                // locationServicesDisabled. Otherwise the answer is true when GPS or network
                // location is usable, and false when the states are null.
                if (!task.isSuccessful()) {
                    val locationServicesDisabled = k3.ErrorCodes.locationServicesDisabled
                    result.error(locationServicesDisabled.toString(), locationServicesDisabled.toDescription(), null)
                } else {
                    val settingsResponse = task.getResult() as LocationSettingsResponse?
                    if (settingsResponse != null) {
                        val states: e5.LocationSettingsStates? = settingsResponse.result.locationSettingsStates
                        val gpsUsable = states != null && states.isGpsUsable
                        val networkUsable = states != null && states.isNetworkLocationUsable
                        // For example, with GPS not usable and network usable, success(true) is
                        // sent.
                        result.success(gpsUsable || networkUsable)
                    } else {
                        val locationServicesDisabled = k3.ErrorCodes.locationServicesDisabled
                        result.error(locationServicesDisabled.toString(), locationServicesDisabled.toDescription(), null)
                    }
                }
            }
        }
    }

    // Kind 4 passes the localized message, falling back to toString when the message is null. Any
    // other kind logs a fixed line and reports errorWhileAcquiringPosition, so the exception's own
    // text is not passed on.
    override fun onFailure(error: Exception) {
        when (kind) {
            4 -> {
                val sink = target as ScannerErrorCallback
                val localizedMessage: String? = error.localizedMessage
                sink.onError(localizedMessage ?: error.toString())
            }
            else -> {
                val locationClient = target as j3.PositionCallbacks
                Log.e("Geolocator", "Error trying to get last the last known GPS location")
                locationClient.onError(k3.ErrorCodes.errorWhileAcquiringPosition)
            }
        }
    }

    // Target must be a MainActivity, which is used here only as the Context for reading settings.
    override fun onMethodCall(call: MethodCall, result: q7.MethodResult) {
        val context: Context = target as MainActivity
        // Only "deviceKeySeed" is answered. Every other method goes to result.notImplemented().
        if ("deviceKeySeed" != call.method) {
            (result as Result).notImplemented()
            return
        }
        // The seed keeps its initial value when the lookup returns null or throws a
        // RuntimeException, and success is still called.
        var seed = ""
        try {
            val androidId: String? = Settings.Secure.getString(context.contentResolver, "android_id")
            if (androidId != null) {
                seed = androidId
            }
        } catch (error: RuntimeException) {
        }
        (result as Result).success(seed)
    }

    // Kind 10 starts the CameraX shutdown and returns its label at once, while the completer
    // finishes later. Any other kind, built with kind 28 inside kind 10, only records the
    // completer.
    override fun attachCompleter(completer: g1.Completer): Any? {
        when (kind) {
            10 -> {
                val cameraX = target as CameraX
                // Queued scheduler callbacks and messages are cleared before any camera is
                // touched.
                cameraX.scheduler.removeCallbacksAndMessages()
                // The rotation provider is reset only if the lazy value was already created, so
                // shutdown never creates it. Its listener is disabled, its listeners are cleared
                // and rotation is set to -1 under its lock.
                if (cameraX.rotationProvider.isInitialized()) {
                    val rotationProvider = cameraX.rotationProvider.value as RotationProvider
                    synchronized(rotationProvider.lock) {
                        rotationProvider.orientationListener.disable()
                        rotationProvider.listeners.clear()
                        rotationProvider.rotation = -1
                    }
                }
                val repository: CameraRepository = cameraX.cameraRepository
                // Releases every camera of the repository once; later calls reuse the pending future
                val releaseFuture: k5.ListenableFuture = synchronized(repository.camerasLock) {
                    // With no cameras left, a repeated shutdown waits on the existing deinit
                    // future, or completes at once with the immediate null future if there never
                    // was one.
                    if (repository.camerasById.isEmpty()) {
                        repository.deinitFuture ?: s0.ImmediateFuture.nullFuture
                    } else {
                        var pending: k5.ListenableFuture? = repository.deinitFuture
                        if (pending == null) {
                            // The pending future's body is this class with kind 28. That path
                            // stores the completer in repository.deinitCompleter so the release listeners can
                            // finish it later.
                            pending = CallbackToFutureAdapter.getFuture(ChannelHandler(28, repository))
                            repository.deinitFuture = pending
                        }
                        // Cameras are copied into repository.releasingCameras before their releases start, so
                        // each release listener (b7.CallbackRunnable kind 22) can still find its camera there.
                        repository.releasingCameras.addAll(repository.camerasById.values)
                        for (camera in repository.camerasById.values as Collection<CameraInternal>) {
                            val cameraRelease: k5.ListenableFuture = camera.release()
                            val listener = b7.CallbackRunnable(22, repository, camera)
                            cameraRelease.addListener(CameraXExecutors.directExecutor(), listener)
                        }
                        // The map is cleared while the lock is still held. A later shutdown then
                        // sees it empty and takes the first branch instead of releasing the same
                        // cameras twice.
                        repository.camerasById.clear()
                        pending
                    }
                }
                // The completer is finished on cameraX.cameraExecutor once every camera release is done.
                val listener = b7.CallbackRunnable(10, cameraX, completer)
                // Once every release has finished, the completion runs on the camera executor, not
                // on the thread that finished the last release.
                releaseFuture.addListener(cameraX.cameraExecutor, listener)
                return "CameraX shutdownInternal"
            }
            else -> {
                // The completer is stored under camerasLock, the same lock that guards the camera
                // map and deinitFuture in kind 10.
                val repository = target as CameraRepository
                synchronized(repository.camerasLock) {
                    repository.deinitCompleter = completer
                }
                return "CameraRepository-deinit"
            }
        }
    }

    // The method returns false only when no camera exists. A camera whose control is null still
    // returns true, even though no zoom is applied.
    override fun setZoom(zoomRatio: Float): Boolean {
        val plugin = target as ScannerPlugin
        try {
            // A missing camera throws NoCameraException and yields false. A null g0 throws
            // NullPointerException, which is not caught here.
            val scanner: b7.CameraScanner = plugin.activeScanner!!
            // The float goes to a double and back unchanged. For example, 2.5f becomes 2.5 and is
            // then set as 2.5f.
            val ratio = zoomRatio.toDouble()
            val camera: d1.Camera = scanner.camera ?: throw NoCameraException()
            val cameraControl: n0.CameraControlInternal? = camera.getCameraControl()
            if (cameraControl != null) {
                (cameraControl as n0.ZoomableCameraControl).setZoomRatio(ratio.toFloat())
            }
            return true
        } catch (error: NoCameraException) {
            return false
        }
    }

    // The delegate's result is cast to Void?, so only null passes, and any non-null result throws
    // ClassCastException.
    override fun apply_2(input: Any?): Any? {
        return (target as d1.FunctionDelegate).apply(input) as Void?
    }
}
