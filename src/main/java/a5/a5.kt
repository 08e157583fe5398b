package a5

import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor

/** Result helpers: a makes a failure, b throws the failure a result holds. */
object ResultKt {
    @JvmStatic
    fun a(exception: Throwable): Any = c8.Failure(exception)

    @JvmStatic
    fun b(result: Any?) {
        if (result is c8.Failure) throw result.W
    }
}

/** CallbackToFutureAdapter.getFuture. */
object CallbackToFutureAdapter {
    @JvmStatic
    fun a(resolver: g1.Resolver): k5.ListenableFuture {
        val completer = g1.Completer()
        resolver.q(completer)
        return completer
    }
}

/** Logger. */
object Logger {
    @JvmStatic
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun k(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object Threads {
    /** Throws IllegalStateException off the main thread. */
    @JvmStatic
    fun a() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}

object PigeonUtils {
    /** Pigeon wraps a result as a list of one. */
    @JvmStatic
    fun b(value: Any?): List<Any?> = arrayListOf(value)
}

object CameraXExecutors {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun a() = Executor { it.run() }
}

class gb

class ve

class ViewModelStore

object ig {
    @JvmStatic
    fun b() {}
}
