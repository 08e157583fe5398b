/*
 * Flow helpers: IterableFlow hands every Flow call to a ValuesFlowLambda built with 0 and the
 * values, and CatchAction passes collector, failure and continuation to its block and returns the
 * block's result.
 */
package s

/** A flow that emits the given values in order; a Throwable among them is thrown instead. */
class IterableFlow(values: Iterable<*>) : b9.Flow by a0.ValuesFlowLambda(0, values)

/** block runs with the collector and the caught failure. */
class CatchAction(@JvmField val block: (b9.FlowCollector, Throwable, g8.Continuation) -> Any?) {
    fun invoke(collector: b9.FlowCollector, cause: Throwable, continuation: g8.Continuation): Any? = block(collector, cause, continuation)
}
