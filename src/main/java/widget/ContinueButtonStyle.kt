/*
 * Builds the form's full-width continue button with the primary colour and white text. The label
 * is picked once, at construction, from the language of SdkConfig.locale: English, Russian, or a
 * default label for any other language.
 */
package widget

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import app.identification.LayoutParamsDp
import config.SdkConfig
import uz.asaxiy.market.R

/** The identification form's continue button. */
class ContinueButtonStyle(context: Context) : Button(context) {
    init {
        layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, 52, 24, 32, 24, 24, 0)
        setBackgroundColor(context.getColor(R.color.myidColorPrimary))
        setTextColor(Color.WHITE)
        text = when (SdkConfig.locale.language) {
            "en" -> "Continue"
            "ru" -> "Продолжить"
            else -> "Davom etish"
        }
    }
}
