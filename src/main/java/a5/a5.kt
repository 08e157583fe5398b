/*
 * Small shared helpers: boxing and unboxing of continuation results, a Completer exposed as a
 * future, logging, a main-thread check, Pigeon's one-element reply list and an executor that runs
 * tasks on the calling thread.
 */
package a5

import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor

/**
 * Result helpers: createFailure makes a failure, throwOnFailure throws the failure a result
 * holds.
 */
object ResultKt {
    @JvmStatic
    fun createFailure(exception: Throwable): Any = c8.Failure(exception)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        // Any result that is not a Failure, null included, passes without effect.
        if (result is c8.Failure) throw result.exception
    }
}

/** CallbackToFutureAdapter.getFuture. */
object CallbackToFutureAdapter {
    @JvmStatic
    fun getFuture(resolver: g1.Resolver): k5.ListenableFuture {
        val completer = g1.Completer()
        // The resolver gets the completer before it is returned, so it may complete it at once;
        // the completer itself is the returned future.
        resolver.attachCompleter(completer)
        return completer
    }
}

object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object Threads {
    /** Throws IllegalStateException off the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}

object PigeonUtils {
    /** Pigeon wraps a result as a list of one. */
    @JvmStatic
    fun wrapResult(value: Any?): List<Any?> = arrayListOf(value)
}

object CameraXExecutors {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun directExecutor() = Executor { it.run() }
}

class gb

class ve

object ig {
    @JvmStatic
    fun b() {}
}
