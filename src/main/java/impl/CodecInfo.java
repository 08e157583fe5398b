/*
 * Immutable record of an implementing class, set once at construction.
 */
package impl;

public final class CodecInfo {
    public final Class implClass;

    public CodecInfo(Class implClass) {
        this.implClass = implClass;
    }
}
