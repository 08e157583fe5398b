/*
 * Minimal future contract that exposes only completion listeners.
 */
package k5

import java.util.concurrent.Executor

/** addListener runs the listener on the executor once the future is done. */
interface ListenableFuture {
    fun addListener(executor: Executor, listener: Runnable)
}
