/*
 * Declares one method reporting an int type, with no range fixed here.
 */
package camera.capture;

public interface StageTypeSource {
    int getType();
}
