/*
 * Only one space is added, before the suffix; the prefix must bring its own.
 */
package text;

public final class TextJoiner {
    // join("FlutterView with ID ", "not found", 5) gives "FlutterView with ID 5 not found".
    public static String join(String prefix, String suffix, int value) {
        return prefix + value + ' ' + suffix;
    }
}
