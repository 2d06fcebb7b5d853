/*
 * Builds the row container for an AdviceView's context. It is a horizontal LinearLayout with a
 * rounded rectangle background and even padding. The background is tinted with a translucent
 * version of the primary colour. Its children are centred vertically.
 */
package ui.poweredby

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.AdviceView
import kotlin.math.roundToInt

class AdviceLayoutFactory(private val adviceView: AdviceView) : () -> LinearLayout {
    override fun invoke(): LinearLayout = LinearLayout(this.adviceView.context).apply {
        layoutParams = LayoutParamsDp.marginParams(
            context,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            0,
            24,
            0,
            0,
            104
        )
        context.run {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Radius and padding go through IdentificationUi.dpToPx with 16, so both scale with screen density
                // instead of being raw pixels.
                cornerRadius = IdentificationUi.dpToPx(this@run, 16).toFloat()
                setColor(
                    IdentificationUi.color(
                        context,
                        R.color.myidColorPrimary
                    ).let {
                        // Keeps the primary colour's red, green and blue and scales its alpha to a
                        // fifth, rounded. For example, an opaque alpha of 255 becomes 51, which
                        // gives a light translucent tint.
                        Color.argb(
                            (0.2f * Color.alpha(it)).roundToInt(),
                            Color.red(it),
                            Color.green(it),
                            Color.blue(it)
                        )
                    }
                )
            }
        }
        // 16 is Gravity.CENTER_VERTICAL, so children line up on the row's vertical centre.
        gravity = 16
        orientation = LinearLayout.HORIZONTAL
        IdentificationUi.dpToPx(context, 16).also {
            setPadding(it, it, it, it)
        }
    }
}
