package y8

import java.util.concurrent.CancellationException

/** Job: a answers whether it is still active. */
interface Job {
    fun a(): Boolean
}

/** Job.Key. */
class JobKey {
    companion object {
        @JvmField
        val e0 = JobKey()
    }
}

object CoroutineHelpers {
    /** ensureActive: a cancelled job in the context throws. */
    @JvmStatic
    fun i(context: Any) {
        if (context is Job && !context.a()) throw CancellationException("Job was cancelled")
    }

    /** launch: runs the block at once on the caller's thread. */
    @JvmStatic
    fun s(scope: d9.CoroutineScope, context: Any?, block: a2.ShareSuspendLambda, mask: Int) {
        block.f()
    }
}
