/*
 * Callback interface receiving a stream id with its deferrable ManagedSurface and a StreamGraph.
 */
package camera.capture;

import graph.StreamGraph;

import impl.ManagedSurface;

public interface SurfaceConfigListener {
    void onDeferrableSurface(int streamId, ManagedSurface deferrableSurface, StreamGraph graph);
}
