/*
 * Emoji editing helpers: a text watcher on an EditText whose three callbacks do nothing, and an
 * editable factory with a shared instance guarded by instanceLock and the change watcher class
 * stored alongside.
 */
package g2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Emoji text watcher of editText. */
class EmojiTextWatcher(@JvmField val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

/**
 * The editable factory shared by all edit texts; watcherClass the layout's change watcher class.
 */
class EmojiEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        val instanceLock = Any()

        /**
         * Volatile, so a written instance is seen by other threads without taking instanceLock.
         */
        @Volatile
        @JvmField
        var instance: EmojiEditableFactory? = null

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
