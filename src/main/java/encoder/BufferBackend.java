/*
 * Declares an empty final class with no fields or methods.
 */
package encoder;

public final class BufferBackend {
}
