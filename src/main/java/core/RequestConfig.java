/*
 * Immutable holder of one request template type, fixed at construction.
 */
package core;

public final class RequestConfig {
    public final int templateType;

    public RequestConfig(int templateType) {
        this.templateType = templateType;
    }
}
