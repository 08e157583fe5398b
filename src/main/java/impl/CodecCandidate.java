/*
 * Immutable holder of a codec's CodecInfo, set once at construction.
 */
package impl;

public final class CodecCandidate {
    public final CodecInfo info;

    public CodecCandidate(CodecInfo info) {
        this.info = info;
    }
}
