package i8

/** Suspend predicate: W decides for each value. */
open class SuspendPredicate(@JvmField val predicate: (Any?) -> Boolean) : p8.Function2 {
    override fun invoke(first: Any?, second: Any?): Any? = predicate(first)
}
