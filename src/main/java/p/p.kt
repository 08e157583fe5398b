/*
 * Single-method function contract from any value to any value.
 */
package p

interface Function {
    fun apply_2(input: Any?): Any?
}
