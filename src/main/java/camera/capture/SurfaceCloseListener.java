/*
 * Callback interface notified with the ManagedSurface that was closed.
 */
package camera.capture;

import impl.ManagedSurface;

public interface SurfaceCloseListener {
    void onSurfaceClosed(ManagedSurface surface);
}
