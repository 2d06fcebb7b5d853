/*
 * Creates the text view that sits in an advice row. It starts from IdentificationUi.blackTextView
 * for the AdviceView's context. It then replaces the font, colour and size, so the text shows in
 * the regular font at 16 in the primary colour.
 */
package ui.poweredby

import android.view.ViewGroup
import android.widget.TextView
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import font.FontResources
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.AdviceView

class AdviceTextFactory(private val adviceView: AdviceView) : () -> TextView {
    override fun invoke() = this.adviceView.run {
        IdentificationUi.blackTextView(context).apply {
            layoutParams = LayoutParamsDp.marginParams(
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                16,
                0,
                0,
                0,
                112
            )
            typeface = FontResources.getFont(context, R.font.myid_regular)
            setTextColor(IdentificationUi.color(context, R.color.myidColorPrimary))
            // The textSize setter takes scaled pixels, so this size follows the user's font scale
            // setting.
            textSize = 16f
        }
    }
}
