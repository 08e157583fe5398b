/*
 * Empty final class whose instances carry no state.
 */
package integration;

public final class CapturePipelineHandle {
}
