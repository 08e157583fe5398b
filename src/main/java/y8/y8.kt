/*
 * Job contract with a shared Job.Key marker, plus helpers: ensureActive throws
 * CancellationException only when the context itself is an inactive Job, and launch calls share()
 * on the block straight away.
 */
package y8

import java.util.concurrent.CancellationException

interface Job {
    fun isActive(): Boolean
}

/** Job.Key. */
class JobKey {
    companion object {
        @JvmField
        val instance = JobKey()
    }
}

object CoroutineHelpers {
    /** ensureActive: a cancelled job in the context throws. */
    @JvmStatic
    fun ensureActive(context: Any) {
        if (context is Job && !context.isActive()) throw CancellationException("Job was cancelled")
    }

    /** launch: runs the block at once on the caller's thread. */
    @JvmStatic
    fun launch(scope: d9.CoroutineScope, context: Any?, block: a2.ShareSuspendLambda, mask: Int) {
        block.share()
    }
}
