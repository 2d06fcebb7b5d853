/*
 * Turns dp sizes into pixel layout parameters for views that the identification screens build in
 * code. Negative sizes pass through unchanged, so MATCH_PARENT and WRAP_CONTENT keep their
 * meaning. Other sizes and all margins go through IdentificationUi.dpToPx. marginParams lets a bit
 * mask force chosen margins to zero.
 */
package app.identification

import android.content.Context
import android.widget.LinearLayout

/** Layout sizes of the identification screens' views built in code, given in dp. */
object LayoutParamsDp {
    /** A size in dp, or MATCH_PARENT (-1) and WRAP_CONTENT (-2) as they are. */
    @JvmStatic
    fun sizeToPx(context: Context, size: Int): Int = if (size < 0) size else IdentificationUi.dpToPx(context, size)

    /** Parameters of a view that takes the column's free height (weight 1). */
    @JvmStatic
    fun weightedParams(context: Context, width: Int, height: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(sizeToPx(context, width), sizeToPx(context, height), 1f)

    /**
     * Parameters with margins in dp; each bit of defaults from 8 (start) to 64 (bottom) leaves
     * that margin at 0.
     */
    @JvmStatic
    fun marginParams(context: Context, width: Int, height: Int, start: Int, top: Int, end: Int, bottom: Int, defaults: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(sizeToPx(context, width), sizeToPx(context, height)).apply {
            // Margins go to dpToPx without the sign check that sizes get. Example: defaults = 8 or
            // 64 = 72 leaves start and bottom at 0 and converts only top and end.
            marginStart = if (defaults and 8 != 0) 0 else IdentificationUi.dpToPx(context, start)
            topMargin = if (defaults and 16 != 0) 0 else IdentificationUi.dpToPx(context, top)
            marginEnd = if (defaults and 32 != 0) 0 else IdentificationUi.dpToPx(context, end)
            bottomMargin = if (defaults and 64 != 0) 0 else IdentificationUi.dpToPx(context, bottom)
        }
}
