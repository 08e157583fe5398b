package g1

import java.util.concurrent.Executor

/**
 * Completer and the future it completes: b completes it once; listeners added before run then,
 * later ones at once.
 */
class Completer : k5.ListenableFuture {
    private val listeners = ArrayList<Pair<Executor, Runnable>>()

    @JvmField
    var W = false

    @JvmField
    var X: Any? = null

    fun b(value: Any?): Boolean {
        val waiting = synchronized(this) {
            if (W) return false
            W = true
            X = value
            ArrayList(listeners).also { listeners.clear() }
        }
        for ((executor, listener) in waiting) executor.execute(listener)
        return true
    }

    override fun a(executor: Executor, listener: Runnable) {
        synchronized(this) {
            if (!W) {
                listeners.add(executor to listener)
                return
            }
        }
        executor.execute(listener)
    }
}

/** Resolver: q receives the completer and returns a label. */
interface Resolver {
    fun q(completer: Completer): Any?
}
