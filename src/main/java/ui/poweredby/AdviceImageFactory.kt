/*
 * Makes a new, empty ImageView for the advice panel with 96 and 96 as its size arguments; no
 * picture is set here.
 */
package ui.poweredby

import android.widget.ImageView
import app.identification.LayoutParamsDp
import uz.myid.android.sdk.ui.component.AdviceView

/** The advice panel's picture of the error. */
class AdviceImageFactory(private val adviceView: AdviceView) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(adviceView.context).apply {
        layoutParams = LayoutParamsDp.marginParams(context, 96, 96, 0, 16, 0, 0, 120)
    }
}
