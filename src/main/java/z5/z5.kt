/*
 * Wraps a value that getKeyValue returns unchanged.
 */
package z5

class KeySource(@JvmField val value: Any?) {
    fun getKeyValue(): Any? = value
}
