/*
 * Holds ra, whose static b takes no arguments and does nothing.
 */
package c5

object ra {
    @JvmStatic
    fun b() {}
}
