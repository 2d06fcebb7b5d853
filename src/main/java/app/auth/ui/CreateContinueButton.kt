/*
 * Creates the continue button, full width with 24 dp margins on every side and a label chosen by
 * the SDK locale's language.
 */
package app.auth.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.config.SdkConfig
import app.identification.IdentificationUi
import app.widget.AuthButton
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class CreateContinueButton(
    private val screen: AuthScreen
) : () -> View {

    override fun invoke(): View = AuthButton(screen)
        .also {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(
                IdentificationUi.dpToPx(screen, 24),
                IdentificationUi.dpToPx(screen, 24),
                IdentificationUi.dpToPx(screen, 24),
                IdentificationUi.dpToPx(screen, 24)
            )
            it.layoutParams = layoutParams
            // Any language other than en or ru falls back to the third label.
            it.text = when (SdkConfig.locale.language) {
                "en" -> "Continue"
                "ru" -> "Продолжить"
                else -> "Davom etish"
            }
            // Starts inert; ObserveStateJob later sets these same four flags from isValid on every
            // state emission.
            it.isClickable = false
            it.isEnabled = false
            it.isFocusable = false
            it.isLongClickable = false
        }
}
