/*
 * Maps a normalized point plus a rotation value to a PointF.
 */
package camera.capture;

import android.graphics.PointF;

import common.NormalizedPoint;

public interface PointMapper {
    PointF mapPoint(NormalizedPoint point, int rotationDegrees);
}
