/*
 * Creates the non-resident checkbox with a custom button drawable, the regular SDK font, black
 * text at 16 and a label picked by locale language. It starts hidden; AuthFormChangeHandler shows
 * it only for a PINFL with a full mask under the USER_DEFINED resident type, and hides it for
 * other values.
 */
package app.auth.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.config.SdkConfig
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import uz.asaxiy.market.R
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class CreateNonResidentCheckBox(
    private val screen: AuthScreen
) : () -> View {

    override fun invoke(): View = CheckBox(screen)
        .also {
            // margins in dp; the trailing value flags the ones left at their defaults
            it.layoutParams = LayoutParamsDp.marginParams(
                screen,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                24,
                20,
                24,
                0,
                64
            )
            it.setButtonDrawable(
                ContextCompat.getDrawable(
                    screen,
                    R.drawable.myid_shape_checkbox
                )
            )
            it.typeface = ResourcesCompat.getFont(it.context, R.font.myid_regular)
            it.isIncludeFontPadding = false
            it.isAllCaps = false
            // Languages other than en and ru get the last label.
            it.text = when (SdkConfig.locale.language) {
                "en" -> "Non-resident"
                "ru" -> "Нерезидент"
                else -> "Norezident"
            }
            it.setTextColor(Color.BLACK)
            screen.run {
                // Only the left side gets 12 dp, spacing the text from the box; the other sides
                // are zero.
                it.setPadding(IdentificationUi.dpToPx(screen, 12), 0, 0, 0)
            }
            // TextView.setTextSize(float) reads the value as sp.
            it.textSize = 16f
            it.visibility = View.GONE
        }
}
