/*
 * Builds the advice panel's title as a new TextView per invoke: bold, centred horizontally and, at
 * 20, the largest text of the panel. It passes 16 in the margin slot where the rows pass 8, and
 * sets no text.
 */
package ui.poweredby

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import font.FontResources
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.AdviceView

/** The advice panel's title, the error in a line. */
class AdviceTitleFactory(private val adviceView: AdviceView) : () -> TextView {
    override fun invoke(): TextView = IdentificationUi.blackTextView(adviceView.context).apply {
        layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 16, 0, 0, 120)
        typeface = FontResources.getFont(context, R.font.myid_bold)
        gravity = Gravity.CENTER_HORIZONTAL
        textSize = 20f
        
    }
}
