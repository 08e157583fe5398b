/*
 * Formats a stream id as text, for example 3 becomes StreamId(3).
 */
package core;

public final class StreamIds {
    public static String describe(int streamId) {
        return "StreamId(" + streamId + ')';
    }
}
