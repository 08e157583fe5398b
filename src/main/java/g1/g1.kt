/*
 * A minimal settable future. Completer keeps listeners with their executors until set stores the
 * value, then dispatches them outside the lock. Resolver is how a caller receives the completer
 * when a future is made.
 */
package g1

import java.util.concurrent.Executor

/**
 * Completer and the future it completes: set completes it once; listeners added before run
 * then, later ones at once.
 */
class Completer : k5.ListenableFuture {
    private val listeners = ArrayList<Pair<Executor, Runnable>>()

    @JvmField
    var isDone = false

    @JvmField
    var result: Any? = null

    fun set(value: Any?): Boolean {
        val waiting = synchronized(this) {
            // Only the first set wins; later calls return false and leave the result unchanged.
            if (isDone) return false
            isDone = true
            result = value
            // The listeners are copied and cleared under the lock but run after it, so none runs
            // while the lock is held.
            ArrayList(listeners).also { listeners.clear() }
        }
        for ((executor, listener) in waiting) executor.execute(listener)
        return true
    }

    override fun addListener(executor: Executor, listener: Runnable) {
        synchronized(this) {
            if (!isDone) {
                listeners.add(executor to listener)
                return
            }
        }
        // Once done, the listener runs at once on its executor, outside the lock.
        executor.execute(listener)
    }
}

/** attachCompleter receives the completer and returns a label. */
interface Resolver {
    fun attachCompleter(completer: Completer): Any?
}
