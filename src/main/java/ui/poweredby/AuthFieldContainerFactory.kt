/*
 * Builds the row that wraps an authentication input. It is a horizontal LinearLayout on the
 * style's screen. The row has a white rounded background and a 1 dp border whose colour comes from
 * the AuthFieldStyle.
 */
package ui.poweredby

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import functions.Action
import widgets.AuthFieldStyle

class AuthFieldContainerFactory(private val fieldStyle: AuthFieldStyle) : Action<LinearLayout> {
    override fun invoke() = LinearLayout(this.fieldStyle.screen).also {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the full width and fits
        // its content's height.
        it.layoutParams = LayoutParamsDp.marginParams(
            it.context,
            -1,
            -2,
            0,
            8,
            0,
            0,
            104
        )
        it.orientation = LinearLayout.HORIZONTAL
        it.background = GradientDrawable().let { background ->
            background.shape = GradientDrawable.RECTANGLE
            background.cornerRadius = IdentificationUi.dpToPx(this.fieldStyle.screen, 8).toFloat()
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
            background.setColor(-1)
            // The border starts with the colour strokeColor(false) gives. This is the only border
            // colour set here.
            background.setStroke(
                IdentificationUi.dpToPx(this.fieldStyle.screen, 1),
                this.fieldStyle.strokeColor(false)
            )
            background
        }
        // 16 is Gravity.CENTER_VERTICAL, which centres the row's children vertically.
        it.gravity = 16
    }
}
