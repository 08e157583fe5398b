package c1

import android.view.KeyCharacterMap

/** KeyCharacterCombiner: W the pending dead key, combined with the next character. */
class CharacterCombiner {
    @JvmField
    var W = 0

    fun a(codePoint: Int): Char? {
        if (codePoint == 0) return null
        var character = codePoint
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val accent = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            W = if (W != 0) KeyCharacterMap.getDeadChar(W, accent) else accent
            character = accent
        } else if (W != 0) {
            val combined = KeyCharacterMap.getDeadChar(W, codePoint)
            if (combined > 0) character = combined
            W = 0
        }
        return character.toChar()
    }
}
