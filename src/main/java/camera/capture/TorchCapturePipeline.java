/*
 * Listens for torch state changes and holds a lazily built capture pipeline handle. The
 * constructor null-checks all four arguments and keeps the pipeline provider. It wraps an
 * IndexedLambda bound to this object in a LazyValue, so the handle is created only on first
 * access. Each torch update forces that value and null-checks it, and does nothing more.
 */
package camera.capture;

import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;

import integration.CameraPropertySet;
import integration.CameraThreads;
import integration.CapturePipelineHandle;
import integration.TorchController;
import integration.TorchStateListener;

public final class TorchCapturePipeline implements TorchStateListener {
    public final inject.InstanceProvider capturePipelineProvider;

    // Some devices may turn off the torch after image capture
    public final static boolean isTorchClosedAfterCapture = quirks.DeviceQuirkRegistry.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;

    /**
     * getValue builds the handle on first use; onTorchUpdate is what triggers it.
     */
    public final values.LazyValue capturePipeline;

    public TorchCapturePipeline(CameraPropertySet cameraProperties, inject.InstanceProvider capturePipelineImplProvider, CameraThreads threads, TorchController torchControl) {
        runtime.Checks.requireParameter(cameraProperties, "cameraProperties");
        runtime.Checks.requireParameter(capturePipelineImplProvider, "capturePipelineImplProvider");
        runtime.Checks.requireParameter(threads, "threads");
        runtime.Checks.requireParameter(torchControl, "torchControl");
        capturePipelineProvider = capturePipelineImplProvider;
        // Built and discarded; the instance is not kept
        new values.LazyValue(new ConstantCheck(cameraProperties, 0));
        lambdas.IndexedLambda provider = new lambdas.IndexedLambda(10, this);
        capturePipeline = new values.LazyValue(provider);
    }

    @Override
    public final void onTorchUpdate(int torchState) {
        ((CapturePipelineHandle) capturePipeline.getValue()).getClass();
    }
}
