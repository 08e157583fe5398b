/*
 * Value record that ties a stream id to its surface and stream graph, with equality, hashing and
 * text over all three fields. The constructor requires the surface to be non-null but does not
 * check the graph.
 */
package camera.capture;

import core.StreamIds;

import graph.StreamGraph;

import impl.ManagedSurface;

public final class ConfiguredOutput {
    public final int streamId;

    public final ManagedSurface deferrableSurface;

    public final StreamGraph graph;

    public ConfiguredOutput(int streamId, ManagedSurface deferrableSurface, StreamGraph graph) {
        runtime.Checks.requireParameter(deferrableSurface, "deferrableSurface");
        this.streamId = streamId;
        this.deferrableSurface = deferrableSurface;
        this.graph = graph;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfiguredOutput)) {
            return false;
        }

        ConfiguredOutput that = (ConfiguredOutput) other;
        // The int id is compared first, before the two object comparisons.
        if (streamId != ((ConfiguredOutput) other).streamId) {
            return false;
        }

        if (!runtime.Checks.areEqual(deferrableSurface, that.deferrableSurface)) {
            return false;
        }

        if (!runtime.Checks.areEqual(graph, that.graph)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined as (streamId * 31 + surface hash) * 31 + graph hash, so equal
        // outputs hash equally. For example, streamId 2 gives (62 + s) * 31 + g.
        return graph.hashCode() + (((Integer.hashCode(streamId) * 31) + deferrableSurface.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        // The stream id is printed through StreamIds.describe rather than as the raw int.
        String streamIdText = StreamIds.describe(streamId);
        StringBuilder sb = new StringBuilder("ConfiguredOutput(streamId=");
        sb.append(streamIdText);
        sb.append(", deferrableSurface=");
        sb.append(deferrableSurface);
        sb.append(", graph=");
        sb.append(graph);
        sb.append(')');
        return sb.toString();
    }
}
