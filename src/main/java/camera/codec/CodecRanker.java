/*
 * Declares an empty final class with no members.
 */
package camera.codec;

public final class CodecRanker {
}
