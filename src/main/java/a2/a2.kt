/*
 * Wraps the lambdas of flow operators (on-start, collect-while, on-completion, transform) in small
 * holders that the operator collectors call. It also holds the share action. That action builds a
 * plain-text send intent from the call's text and subject and shows it through the system chooser.
 * It then reports null or the exception to a ShareCallback.
 */
package a2

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Channel of the glyph checker's owner. */
class m_2

/** block runs with the collector. */
class OnStartAction(@JvmField val block: (b9.FlowCollector, g8.Continuation) -> Any?) {
    fun invoke(collector: b9.FlowCollector, continuation: g8.Continuation): Any? = block(collector, continuation)
}

/** Predicate of the collect-while operator; it may emit to the collector and answers whether to go on. */
class CollectWhilePredicate(@JvmField val predicate: (b9.FlowCollector, Any?, g8.Continuation) -> Boolean)

/** block runs with the collector and the failure, if any. */
class OnCompletionAction(@JvmField val block: (b9.FlowCollector, Throwable?, g8.Continuation) -> Any?) {
    fun invoke(collector: b9.FlowCollector, cause: Throwable?, continuation: g8.Continuation): Any? = block(collector, cause, continuation)
}

/**
 * Suspend lambda by kind: kind 2 shares the text of the arguments (target plugin, callback,
 * arguments); kind 3 is a transform action (target run with collector, value and continuation).
 */
class ShareSuspendLambda(
    @JvmField val target: Any?,
    @JvmField val callback: Any?,
    @JvmField val arguments: Any?,
    @JvmField val completion: g8.Continuation?,
    @JvmField val kind: Int,
) {
    fun share(): Any? {
        // Any exception from the casts, building the intent or startActivity becomes the error
        // passed on; success passes null, and the callback is called once either way.
        val error = try {
            // A missing text or subject key gives a null extra rather than an error, while a
            // non-string value fails its cast and is reported.
            val arguments = arguments as Map<*, *>
            val context = (target as m.SharePlugin).context as Context
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, arguments["text"] as String?)
                .putExtra(Intent.EXTRA_SUBJECT, arguments["subject"] as String?)
            val chooser = Intent.createChooser(send, null)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity; an Activity context keeps the chooser in its own task.
            if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
            null
        } catch (failure: Exception) {
            failure
        }
        (callback as a7.ShareCallback).invoke(error)
        return Unit
    }

    /**
     * The cast to a three-argument function is unchecked, so a target of another shape fails only
     * when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    fun transform(collector: b9.FlowCollector, value: Any?, continuation: g8.Continuation): Any? =
        (target as (b9.FlowCollector, Any?, g8.Continuation) -> Any?)(collector, value, continuation)
}
