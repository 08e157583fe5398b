/*
 * Declares a single reset method with no arguments or result, for implementers to define.
 */
package camera.capture;

public interface Resettable {
    void reset();
}
