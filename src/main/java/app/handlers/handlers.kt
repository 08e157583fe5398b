/*
 * Declares h0_2 and a factory that wraps any value, null included, in a KeyValue.
 */
package app.handlers

interface h0_2

object KeyValueFactory {
    @JvmStatic
    fun create(value: Any?) = b6.KeyValue(value)
}
