/*
 * Empty final class carrying no state or behaviour.
 */
package impl;

public final class ManagedSurface {
}
