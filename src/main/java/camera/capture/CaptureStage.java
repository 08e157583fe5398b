/*
 * Mode-tagged stage object that implements several capture hooks, most of them as no-ops. Nine
 * shared instances cover modes 0 through 8. The mode changes only the reported type and the point
 * mapping. Apart from a null check on the surface, the surface callbacks, reset and request
 * options do nothing. The request options are always the empty map.
 */
package camera.capture;

import core.RequestConfig;

import android.graphics.PointF;

import maps.EmptyMapping;

import common.NormalizedPoint;

import java.util.Map;

import graph.StreamGraph;

import impl.ManagedSurface;

public final class CaptureStage implements SurfaceConfigListener, PointMapper, StageTypeSource, CaptureRequestOptionsProvider, Resettable, SurfaceCloseListener {

    public static final CaptureStage MODE_0 = new CaptureStage(0);

    public static final CaptureStage MODE_1 = new CaptureStage(1);

    public static final CaptureStage MODE_2 = new CaptureStage(2);

    public static final CaptureStage MODE_3 = new CaptureStage(3);

    public static final CaptureStage MODE_4 = new CaptureStage(4);

    public static final CaptureStage MODE_5 = new CaptureStage(5);

    public static final CaptureStage MODE_6 = new CaptureStage(6);

    public static final CaptureStage MODE_7 = new CaptureStage(7);

    public static final CaptureStage MODE_8 = new CaptureStage(8);

    public final int mode;

    public CaptureStage(int mode) {
        this.mode = mode;
    }

    @Override
    public int getType() {
        // Mode 0 reports type 1; every other mode, including values outside 0 to 8, reports type
        // 2.
        switch (mode) {
            case 0:
                return 1;
            default:
                break;
        }
        return 2;
    }

    @Override
    public void onDeferrableSurface(int i, ManagedSurface deferrableSurface, StreamGraph graph) {
        // Rejects a null surface, although nothing else is done with it.
        runtime.Checks.requireParameter(deferrableSurface, "deferrableSurface");
    }

    @Override
    public void onSurfaceClosed(ManagedSurface surface) {
    }


    @Override
    public PointF mapPoint(NormalizedPoint point, int rotationDegrees) {
        // Only mode 1 transforms the point. When rotationDegrees equals 1, x is mirrored, so
        // (0.25, 0.6) becomes (0.75, 0.6). Any other rotation value, or any other mode, copies the
        // point unchanged.
        switch (mode) {
            case 1:
                float y = point.y;
                float x = point.x;
                return rotationDegrees == 1 ? new PointF(1.0F - x, y) : new PointF(x, y);
        }
        return new PointF(point.x, point.y);
    }

    @Override
    public Map getCaptureRequestOptions(RequestConfig config) {
        return EmptyMapping.INSTANCE;
    }

    @Override
    public void reset() {
    }

}
