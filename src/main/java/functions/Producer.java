/*
 * Declares a supplier-style interface whose get returns any object, null included.
 */
package functions;

public interface Producer {
    Object get();
}
