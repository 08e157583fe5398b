/*
 * Bridges a share's outcome back to the Dart call. On success, ShareCallback has the
 * ShareSuccessManager answer its waiting result with a fixed value. On failure, it reports an
 * error on its own result directly.
 */
package a7

import java.util.concurrent.atomic.AtomicBoolean

/** callback the result waiting for the share's outcome, isCalledBack whether it was answered. */
class ShareSuccessManager {
    @JvmField
    val isCalledBack = AtomicBoolean(true)

    @JvmField
    var callback: p7.Result? = null

    /** Answers the waiting result once. */
    fun returnResult(result: String) {
        // compareAndSet lets only one caller pass while the flag is false, and clearing callback
        // drops the result once answered.
        if (isCalledBack.compareAndSet(false, true)) {
            callback?.success(result)
            callback = null
        }
    }
}

/** Kind 0: the share's completion callback; result the call's result. */
class ShareCallback(@JvmField val kind: Int, @JvmField val handler: app.handlers.MultiHandler, @JvmField val result: p7.Result) {
    fun invoke(error: Throwable?) {
        if (error == null) {
            (handler.secondary as ShareSuccessManager).returnResult(dev.fluttercommunity.plus.share.SharePlusPendingIntent.a)
        } else {
            result.error("Share failed", error.message, null)
        }
    }
}
