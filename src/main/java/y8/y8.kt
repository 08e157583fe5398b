package y8

import java.util.concurrent.CancellationException

/** Job: a answers whether it is still active. */
interface j1_2 {
    fun a(): Boolean
}

/** Job.Key. */
class i1_2 {
    companion object {
        @JvmField
        val e0 = i1_2()
    }
}

object y_2 {
    /** ensureActive: a cancelled job in the context throws. */
    @JvmStatic
    fun i(context: Any) {
        if (context is j1_2 && !context.a()) throw CancellationException("Job was cancelled")
    }

    /** launch: runs the block at once on the caller's thread. */
    @JvmStatic
    fun s(scope: d9.d_2, context: Any?, block: a2.u_2, mask: Int) {
        block.f()
    }
}
