/*
 * Builds the try-again button with the same layout arguments and locale matching as the exit
 * button, so the two stack alike; each invoke returns a new ActionButton.
 */
package ui.poweredby

import android.graphics.Color
import android.view.ViewGroup
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import config.SdkConfig
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.AdviceView
import views.ActionButton

/** The advice panel's button that takes the photo again. */
class ButtonTryAgainFactory(private val adviceView: AdviceView) : () -> ActionButton {
    override fun invoke(): ActionButton = ActionButton(adviceView.context).apply {
        layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, 52, 0, 16, 0, 0, 120)
        isAllCaps = false
        // Only the exact codes "en" and "ru" pick their own text; any other language falls to the
        // last one.
        text = when (SdkConfig.locale.language) {
            "en" -> "Try again"
            "ru" -> "Попробовать снова"
            else -> "Qayta urinish"
        }
        // Primary fill with white text, the reverse of the exit button's colours.
        setBackgroundColor(IdentificationUi.color(context, R.color.myidColorPrimary))
        setTextColor(Color.WHITE)
    }
}
