package a7

import java.util.concurrent.atomic.AtomicBoolean

/** ShareSuccessManager: W the result waiting for the share's outcome, X whether it was answered. */
class ShareSuccessManager {
    @JvmField
    val X = AtomicBoolean(true)

    @JvmField
    var W: p7.Result? = null

    /** Answers the waiting result once. */
    fun a(result: String) {
        if (X.compareAndSet(false, true)) {
            W?.b(result)
            W = null
        }
    }
}

/** Kind 0: the share's completion callback; W the handler, X the call's result. */
class ShareCallback(@JvmField val kind: Int, @JvmField val W: app.handlers.MultiHandler, @JvmField val X: p7.Result) {
    fun d(error: Throwable?) {
        if (error == null) {
            (W.secondary as ShareSuccessManager).a(dev.fluttercommunity.plus.share.SharePlusPendingIntent.a)
        } else {
            X.c("Share failed", error.message, null)
        }
    }
}
