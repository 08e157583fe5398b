/*
 * Combines a dead-key accent with the following character, keeping the pending accent in
 * combiningCharacter between calls.
 */
package c1

import android.view.KeyCharacterMap

/**
 * KeyCharacterCombiner: combiningCharacter the pending dead key, combined with the next
 * character.
 */
class CharacterCombiner {
    @JvmField
    var combiningCharacter = 0

    fun applyCombiningCharacterToBaseCharacter(codePoint: Int): Char? {
        if (codePoint == 0) return null
        var character = codePoint
        // A code point flagged as a combining accent is stored as pending and returned without the
        // flag bits.
        if (codePoint and KeyCharacterMap.COMBINING_ACCENT != 0) {
            val accent = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            // Two accents in a row merge through getDeadChar.
            combiningCharacter = if (combiningCharacter != 0) KeyCharacterMap.getDeadChar(combiningCharacter, accent) else accent
            character = accent
        } else if (combiningCharacter != 0) {
            val combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint)
            // getDeadChar gives 0 for an unknown pair, so the plain character is kept; the pending
            // accent is cleared either way.
            if (combined > 0) character = combined
            combiningCharacter = 0
        }
        return character.toChar()
    }
}
