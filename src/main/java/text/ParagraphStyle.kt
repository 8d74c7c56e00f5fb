/*
 * Holds paragraph-level text settings and rejects a negative line height at construction, while
 * hashCode and toString are written by hand around the stored fields.
 */
package text

import preconditions.checkFailed
import textstyle.Indentation
import textstyle.LineBreakMode
import textstyle.LineHeightStyling
import textstyle.MotionStyle
import textunit.TextSize

data class ParagraphStyle(
    val lineHeight: TextSize,
    val textIndent: Indentation?,
    val platformStyle: ParagraphPlatformStyle?,
    val lineHeightStyle: LineHeightStyling?,
    val lineBreak: LineBreakMode,
    val textMotion: MotionStyle?,
) {

    init {
        // Unspecified skips the check; otherwise the negated test also fails on NaN, since NaN >=
        // 0f is false. A value of -2f reaches checkFailed with the message lineHeight can't be
        // negative (-2.0).
        if (lineHeight != TextSize.Unspecified && !(lineHeight.value >= 0f)) {
            val value = lineHeight.value
            checkFailed("lineHeight can't be negative ($value)")
        }
    }

    // Text align, text direction and hyphens are always unspecified and still take part in the hash.
    override fun hashCode(): Int {
        // An Int's hashCode is the value itself, so the hash starts at Int.MIN_VALUE; the products
        // wrap on overflow, and null fields add 0.
        var result = Int.MIN_VALUE.hashCode()
        result = 31 * result + Int.MIN_VALUE
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak.hashCode()
        result = 31 * result + Int.MIN_VALUE
        result = 31 * result + (textMotion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParagraphStyle(" +
                "textAlign=Unspecified, " +
                "textDirection=Unspecified, " +
                "lineHeight=$lineHeight, " +
                "textIndent=$textIndent, " +
                "platformStyle=$platformStyle, " +
                "lineHeightStyle=$lineHeightStyle, " +
                "lineBreak=$lineBreak, " +
                "hyphens=Hyphens.Unspecified, " +
                "textMotion=$textMotion)"
    }
}
