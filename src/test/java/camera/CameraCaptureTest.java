/*
 * Robolectric tests for camera capture helpers: capture-stage modes, capture-intent request
 * options, configured outputs, device quirks, a constant check, lazy torch pipeline creation and
 * codec ordering. The quirks come from the stub quirk classes, which compare Build.MANUFACTURER
 * and Build.MODEL. Tests therefore set those values through ShadowBuild before building the
 * objects that consult them. PROPS is one property set over metadata built with false, shared by
 * the quirk, check and torch tests.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import camera.capture.CaptureIntentOptions;
import camera.capture.CaptureStage;
import camera.capture.ConfiguredOutput;
import camera.capture.ConstantCheck;
import camera.capture.QuirkSupport;
import camera.capture.TorchCapturePipeline;
import camera.codec.CodecPriorityComparator;
import camera.codec.CodecRanker;
import common.NormalizedPoint;
import common.SoftwareBackend;
import core.CameraMetadataView;
import core.RequestConfig;
import encoder.BufferBackend;
import graph.StreamGraph;
import impl.CodecCandidate;
import impl.CodecInfo;
import impl.ManagedSurface;
import impl.QuirkSet;
import integration.CameraPropertySet;
import integration.CameraThreads;
import integration.CapturePipelineHandle;
import integration.TorchController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {
    private static final CameraPropertySet PROPS = new CameraPropertySet(new CameraMetadataView(false));

    @Test
    public void captureStageModes() {
        CaptureStage[] modes = {CaptureStage.MODE_0, CaptureStage.MODE_1, CaptureStage.MODE_2, CaptureStage.MODE_3,
                CaptureStage.MODE_4, CaptureStage.MODE_5, CaptureStage.MODE_6, CaptureStage.MODE_7, CaptureStage.MODE_8};
        NormalizedPoint p = new NormalizedPoint(0.25f, 0.5f);
        for (int i = 0; i < 9; i++) {
            // MODE_0 has type 1 and every other mode has type 2. No mode adds request options for
            // config 1.
            assertEquals(i == 0 ? 1 : 2, modes[i].getType());
            assertTrue(modes[i].getCaptureRequestOptions(new RequestConfig(1)).isEmpty());
            // With 1 as the second argument, MODE_1 mirrors x, turning 0.25 into 1 - 0.25 = 0.75.
            // The other modes return the point unchanged.
            assertEquals(new PointF(i == 1 ? 0.75f : 0.25f, 0.5f), modes[i].mapPoint(p, 1));
        }
        // With 0 as the second argument, MODE_1 also leaves the point unchanged.
        assertEquals(new PointF(0.25f, 0.5f), CaptureStage.MODE_1.mapPoint(p, 0));
    }

    @Test
    public void captureIntentOptions() {
        // Built before the manufacturer is set to the string the preview quirk matches, and given
        // only that quirk. It adds nothing for config 3 or config 4.
        CaptureIntentOptions disabled = new CaptureIntentOptions(new QuirkSet(new CaptureIntentPreviewQuirk()));
        ShadowBuild.setManufacturer("initech");
        CaptureIntentOptions both = new CaptureIntentOptions(
                new QuirkSet(new CaptureIntentPreviewQuirk(), new ImageCaptureFailedForVideoSnapshotQuirk()));
        // With both quirks, config 3 sets the capture intent to 1 and config 4 sets it to 2.
        assertEquals(Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT, 1),
                both.getCaptureRequestOptions(new RequestConfig(3)));
        assertEquals(Collections.singletonMap(CaptureRequest.CONTROL_CAPTURE_INTENT, 2),
                both.getCaptureRequestOptions(new RequestConfig(4)));
        assertTrue(both.getCaptureRequestOptions(new RequestConfig(1)).isEmpty());
        // A null config gives an empty map rather than an exception.
        assertTrue(both.getCaptureRequestOptions(null).isEmpty());
        assertTrue(disabled.getCaptureRequestOptions(new RequestConfig(3)).isEmpty());
        assertTrue(disabled.getCaptureRequestOptions(new RequestConfig(4)).isEmpty());
    }

    @Test
    public void configuredOutputEqualityHashAndText() {
        ManagedSurface surface = new ManagedSurface();
        StreamGraph graph = new StreamGraph();
        ConfiguredOutput a = new ConfiguredOutput(2, surface, graph);
        assertEquals(a, new ConfiguredOutput(2, surface, graph));
        // Worked hash: start with the stream id 2, multiply by 31 and add the surface hash, then
        // multiply by 31 again and add the graph hash.
        assertEquals((2 * 31 + surface.hashCode()) * 31 + graph.hashCode(), a.hashCode());
        assertNotEquals(a, new ConfiguredOutput(3, surface, graph));
        // All three fields take part in equality, so changing any one of them makes the outputs
        // unequal.
        assertNotEquals(a, new ConfiguredOutput(2, new ManagedSurface(), graph));
        assertNotEquals(a, new ConfiguredOutput(2, surface, new StreamGraph()));
        assertEquals("ConfiguredOutput(streamId=StreamId(2), deferrableSurface=" + surface + ", graph=" + graph + ")",
                a.toString());
    }

    @Test
    public void configuredOutputRefusesNullSurface() {
        try {
            new ConfiguredOutput(1, null, new StreamGraph());
            fail();
        } catch (NullPointerException e) {
            // The null check names the parameter, deferrableSurface, in its message.
            assertTrue(e.getMessage().contains("deferrableSurface"));
        }
    }

    @Test
    public void deviceQuirks() {
        // The static flag is expected to be false here, before this test sets any Build value.
        assertFalse(TorchCapturePipeline.isTorchClosedAfterCapture);
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("A1");
        // The manufacturer with model A1 matches the excluded-sizes quirk but not the extra-size
        // quirk, which needs A3, so only the first is loaded.
        QuirkSupport support = new QuirkSupport(PROPS.metadata);
        assertNotNull(support.excludedSupportedSizesQuirk);
        assertNull(support.extraSupportedOutputSizeQuirk);
    }

    @Test
    public void constantCheckKinds() {
        // No flash, but metadata present: kind 0 says false, PropertyChecks says true.
        assertEquals(false, new ConstantCheck(PROPS, 0).get());
        assertEquals(true, new ConstantCheck(PROPS, 1).get());
    }

    @Test
    public void torchPipelineRefusesNullByName() {
        try {
            // The null threads argument is refused by name at construction. The supplier that
            // returns null is never reached.
            new TorchCapturePipeline(PROPS, () -> null, null, new TorchController());
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("threads"));
        }
    }

    @Test
    public void torchPipelineCreatedOnceOnFirstUpdate() {
        List<CapturePipelineHandle> made = new ArrayList<>();
        TorchCapturePipeline pipeline = new TorchCapturePipeline(PROPS, () -> {
            CapturePipelineHandle handle = new CapturePipelineHandle();
            made.add(handle);
            return handle;
        }, new CameraThreads(), new TorchController());
        // Construction does not call the supplier.
        assertTrue(made.isEmpty());
        pipeline.onTorchUpdate(1);
        pipeline.onTorchUpdate(0);
        // Two updates, 1 then 0, create the pipeline only once, and the same handle stays held.
        assertEquals(1, made.size());
        assertSame(made.get(0), pipeline.capturePipeline.getValue());
    }

    @Test
    public void codecOrder() {
        CodecCandidate media = new CodecCandidate(new CodecInfo(MediaCodec.class));
        CodecCandidate other1 = new CodecCandidate(new CodecInfo(String.class));
        CodecCandidate soft = new CodecCandidate(new CodecInfo(SoftwareBackend.class));
        CodecCandidate other2 = new CodecCandidate(new CodecInfo(Integer.class));
        CodecCandidate buffer = new CodecCandidate(new CodecInfo(BufferBackend.class));
        List<CodecCandidate> list = new ArrayList<>(Arrays.asList(media, other1, soft, other2, buffer));
        list.sort(new CodecPriorityComparator(new CodecRanker()));
        // The software backend comes first, the buffer backend second and MediaCodec last. The
        // String and Integer candidates keep their input order because List.sort is stable.
        assertEquals(Arrays.asList(soft, buffer, other1, other2, media), list);
    }
}
