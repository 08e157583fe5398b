package k5

import java.util.concurrent.Executor

/** ListenableFuture: a runs the listener on the executor once the future is done. */
interface ListenableFuture {
    fun a(executor: Executor, listener: Runnable)
}
