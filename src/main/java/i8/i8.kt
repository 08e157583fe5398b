/*
 * Two-argument function whose result is predicate applied to the first argument.
 */
package i8

/** predicate decides for each value whether it is dropped. */
open class SuspendPredicate(@JvmField val predicate: (Any?) -> Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = predicate(first)
}
