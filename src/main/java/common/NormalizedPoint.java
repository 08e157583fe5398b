/*
 * Immutable pair of float coordinates, x and y, set once in the constructor.
 */
package common;

public final class NormalizedPoint {
    public final float x;
    public final float y;

    public NormalizedPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
