/*
 * SharePlugin only holds its three constructor values. EmojiEditText hands itself to a new
 * MultiHandler during construction, so this runs for every instance.
 */
package m

import android.content.Context
import android.widget.EditText

/**
 * Two roles: the share plugin (context, coroutineScope) and the upload worker (eventStore).
 */
class SharePlugin(@JvmField val eventStore: Any?, @JvmField val coroutineScope: Any?, @JvmField val context: Context?)

/** EditText that installs the emoji support on creation. */
class EmojiEditText(context: Context) : EditText(context) {
    init {
        app.handlers.MultiHandler(this)
    }
}
