/*
 * Robolectric checks of camera glue reached through ChannelHandler and MultiHandler, whose first
 * number chooses the behaviour. They cover opening a camera with an executor from API 28 and
 * without one below, a repeated shutdown, keeping or closing images, surface requests, zoom, and
 * plain delegation.
 */
package app

import android.hardware.*
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import app.handlers.MultiHandler
import app.plugin.bridge.ChannelHandler
import com.google.mlkit.vision.barcode.BarcodeScanner
import io.flutter.view.TextureRegistry.SurfaceProducer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A Vector because onOpened runs on the camera thread.
     */
    private val heard = java.util.Vector<String>()
    private val callback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) { heard += "${camera.id} on ${Thread.currentThread().name}" }
        override fun onDisconnected(camera: CameraDevice) {}
        override fun onError(camera: CameraDevice, error: Int) {}
    }

    /**
     * Drains the camera handler's looper so the callback fires, then reports whether the executor
     * was created, which marks the executor path.
     */
    private fun open(id: String): Boolean {
        val threads = d0.CameraThreads()
        MultiHandler(b8.CameraManagerProvider(app), threads).openCamera(id, callback)
        shadowOf(threads.camera2Handler().looper).idle()
        return threads.camera2Executor.isInitialized()
    }

    @Test
    fun openCameraUsesTheExecutorFromApi28() {
        val manager = b8.CameraManagerProvider(app).get() as CameraManager
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        assertTrue(open("0"))
        // This is the platform's failure for unknown id 9; open must surface the same exception
        // type.
        val direct = runCatching { manager.openCamera("9", Executor {}, callback) }.exceptionOrNull()!!
        assertEquals(direct.javaClass, runCatching { open("9") }.exceptionOrNull()!!.javaClass)
        val sdk = Build.VERSION.SDK_INT
        try {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 27)
            // At API 27 the executor is never created, and the handler path opens camera 0.
            assertFalse(open("0"))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Both opens of camera 0 call back on CameraThread; the failed open adds nothing.
        assertEquals(listOf("0 on CameraThread", "0 on CameraThread"), heard)
    }

    @Test
    fun shutdownReleasesEachCameraOnceThenCompletes() {
        // OrientationEventListener cannot enable without an accelerometer, which would make the
        // final mEnabled check prove nothing.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // Live rotation state (enabled, one listener, angle 90), so the end checks show that
        // shutdown undid each part.
        val rotation = h0.RotationProvider(app).apply { orientationListener.enable(); listeners["listener"] = 1; rotation = 90 }
        val repository = n0.CameraRepository()
        val cameras = listOf(n0.CameraInternal(), n0.CameraInternal()).onEach { repository.camerasById[it] = it }
        // Executor work waits here so the future can be seen before and after it runs.
        val queued = ArrayList<Runnable>()
        // Reading value creates the holder's value, so shutdown finds rotation tracking
        // initialised.
        val cameraX = h0.CameraX(repository, Executor { queued += it }, h0.Scheduler(android.os.Handler(app.mainLooper)),
            h0.LazyHolder { rotation }.apply { value })
        repeat(2) { // the second finds no cameras
            // Kind 10 starts the shutdown; its future stays pending until the queued runnable
            // runs.
            val done = a5.CallbackToFutureAdapter.getFuture(ChannelHandler(10, cameraX)) as g1.Completer
            assertFalse(done.isDone)
            queued.removeAt(0).run()
            assertTrue(done.isDone)
            // Still 1 each in round two: cameras removed in round one are not released again.
            assertEquals(listOf(1, 1), cameras.map { it.releaseCount })
            with(repository) { assertTrue(camerasById.isEmpty() && releasingCameras.isEmpty() && deinitFuture == null && deinitCompleter == null) }
        }
        // The listener is disabled, as read through its private mEnabled field; rotation is back
        // to -1 and listeners is empty.
        assertEquals(listOf(false, -1, true),
            listOf(ReflectionHelpers.getField<Boolean>(rotation.orientationListener, "mEnabled"), rotation.rotation, rotation.listeners.isEmpty()))
    }

    @Test
    fun imageAvailableCountsAndHandsOnOrDiscards() {
        val proxy = h0.IncomingImageCollector()
        val image = AutoCloseable {}
        // Kind 12 with a collector counts the newest image and keeps it.
        ChannelHandler(12, proxy).onImageAvailable(n0.ImageReaderProxy().apply { images.add(image) })
        assertEquals(listOf(1, listOf(image)), listOf(proxy.incomingImageCount, proxy.acquiredImages))
        var closed = 0
        // Kind 0 without a collector closes the image instead.
        ChannelHandler(0, null).onImageAvailable(n0.ImageReaderProxy().apply { images.add(AutoCloseable { closed++ }) })
        // acquireLatestImage throws IllegalStateException on this reader, so this checks that the
        // handler absorbs it; closed stays 1.
        ChannelHandler(0, null).onImageAvailable(n0.ImageReaderProxy().apply { isClosed = true }) // closed: no throw
        assertEquals(1, closed)
    }

    @Test
    fun surfaceRequestGetsCallbackSizeThenSurface() {
        val producer = SurfaceProducer()
        val request = h0.SurfaceRequest(android.util.Size(640, 480))
        // The producer gets a kind-11 ValuesFlowLambda over the request as its callback and the
        // request's 640 by 480 size; the request gets the producer's surface and a kind-1 listener
        // bound to it.
        ChannelHandler(b7.CameraScanner(), producer).onSurfaceRequested(request)
        val callback = producer.callback as a0.ValuesFlowLambda
        assertEquals(listOf(11, request, 640, 480), listOf(callback.kind, callback.source, producer.width, producer.height))
        assertEquals(listOf(producer.surface, 1, producer.surface), listOf(request.surface, request.resultListener!!.kind, request.resultListener!!.surface))
    }

    @Test
    fun setZoomAnswersWhetherACameraIsBound() {
        val control = n0.ZoomableCameraControl()
        val scanner = b7.CameraScanner().apply { camera = d1.Camera(control) }
        val zoom = ChannelHandler(0, b7.ScannerPlugin().apply { activeScanner = scanner })
        assertEquals(listOf(true, 2.5f), listOf(zoom.setZoom(2.5f), control.zoomRatio))
        scanner.camera = d1.Camera(null) // no control
        // A camera without a control still counts as bound.
        assertTrue(zoom.setZoom(3f))
        scanner.camera = null
        // With no camera, the answer is false.
        assertFalse(zoom.setZoom(3f))
    }

    @Test
    fun scannerClosesAndDelegatesHandOn() {
        val scanner = BarcodeScanner()
        // Kind 5 closes the scanner once the task completes.
        ChannelHandler(5, scanner).onComplete(h5.Task(null, null))
        assertTrue(scanner.closed)
        val inputs = ArrayList<Any?>()
        // Kind 0 passes input straight through and returns the delegate's own future instance.
        assertSame(s0.ImmediateFuture.nullFuture, ChannelHandler(0, b0.AsyncFunctionDelegate { inputs += it; s0.ImmediateFuture.nullFuture }).apply("a"))
        assertNull(ChannelHandler(0, d1.FunctionDelegate { inputs += it; null }).apply_2("b"))
        val request = h0.ImageProxy()
        ChannelHandler(0, object : h0.ImageProxyConsumer { override fun accept(request: h0.ImageProxy) { inputs += request } }).accept(request)
        assertEquals(listOf("a", "b", request), inputs)
    }
}
