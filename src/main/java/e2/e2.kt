/*
 * Emoji support pieces. A glyph checker holds a TextPaint and a per-thread StringBuilder. Emoji
 * metadata caches a three-state glyph result, and a flatbuffers table reader locates fields. A
 * span measures its text and draws it plainly.
 */
package e2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import java.nio.ByteBuffer

interface GlyphChecker

/** Checks glyphs with textPaint. */
class DefaultGlyphChecker(@JvmField val textPaint: TextPaint) : GlyphChecker {
    companion object {
        /**
         * Each thread gets its own builder, so checks running on different threads never share
         * one.
         */
        @JvmField
        val stringBuilder = ThreadLocal<StringBuilder>()
    }
}

/** hasGlyph caches the glyph check (0 unchecked, 1 no glyph, 2 glyph). */
class EmojiMetadata(@JvmField val item: MetadataItem) {
    @JvmField
    var hasGlyph = 0

    fun getMetadataItem() = item
}

/** A flatbuffers table at bbPos in buffer bb; offset gives a field's offset, or 0 when absent. */
class MetadataItem(@JvmField val bb: ByteBuffer, @JvmField val bbPos: Int) {
    fun offset(vtableOffset: Int): Int {
        // A flatbuffers table starts with a signed offset back to its vtable, whose first short is
        // its size in bytes, so offsets at or past it are absent; example, bbPos 100 holding 12
        // puts the vtable at 88.
        val vtable = bbPos - bb.getInt(bbPos)
        return if (vtableOffset < bb.getShort(vtable)) bb.getShort(vtable + vtableOffset).toInt() else 0
    }
}

/** Takes the width of its text and draws it as it is. */
open class EmojiSpan : ReplacementSpan() {
    /**
     * The width is measureText's result truncated to an int.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) =
        canvas.drawText(text!!, start, end, x, y.toFloat(), paint)
}
