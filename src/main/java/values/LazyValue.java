/*
 * Caches a Producer's result under the object's lock; made, not the value, marks completion, so a
 * null result is cached too.
 */
package values;

import functions.Producer;

public final class LazyValue {
    public final Producer producer;
    private boolean made;
    private Object value;

    public LazyValue(Producer producer) {
        this.producer = producer;
    }

    // The producer runs once, on the first call.
    public synchronized Object getValue() {
        if (!made) {
            // If get throws, made stays false and the next call runs the producer again.
            value = producer.get();
            made = true;
        }
        return value;
    }
}
