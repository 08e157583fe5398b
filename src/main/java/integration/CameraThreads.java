/*
 * Empty final class with no fields or methods of its own.
 */
package integration;

public final class CameraThreads {
}
