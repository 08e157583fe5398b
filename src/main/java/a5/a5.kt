package a5

import android.os.Looper
import android.util.Log
import java.util.concurrent.Executor

/** Result helpers: a makes a failure, b throws the failure a result holds. */
object m9 {
    @JvmStatic
    fun a(exception: Throwable): Any = c8.Failure(exception)

    @JvmStatic
    fun b(result: Any?) {
        if (result is c8.Failure) throw result.W
    }
}

/** CallbackToFutureAdapter.getFuture. */
object ja {
    @JvmStatic
    fun a(resolver: g1.i): k5.a_2 {
        val completer = g1.h_2()
        resolver.q(completer)
        return completer
    }
}

/** Logger. */
object qa {
    @JvmStatic
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun k(tag: String, message: String) {
        Log.w(tag, message)
    }
}

object tc {
    /** Throws IllegalStateException off the main thread. */
    @JvmStatic
    fun a() {
        check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
    }
}

object w9 {
    /** Pigeon wraps a result as a list of one. */
    @JvmStatic
    fun b(value: Any?): List<Any?> = arrayListOf(value)
}

object zc {
    /** Runs each task at once on the calling thread. */
    @JvmStatic
    fun a() = Executor { it.run() }
}

class gb

class ve

class y0_2

object ig {
    @JvmStatic
    fun b() {}
}
