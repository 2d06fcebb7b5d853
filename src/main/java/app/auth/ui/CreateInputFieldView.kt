/*
 * Builds the main AuthFieldStyle input, with a new view and new layout params on each call, full
 * width and wrapping its height. Its margins match CreateCompactFieldView's except the second
 * value, which is 18 here instead of 24.
 */
package app.auth.ui

import android.view.View
import android.view.ViewGroup
import app.identification.LayoutParamsDp
import app.widget.AuthFieldStyle
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class CreateInputFieldView(
    private val screen: AuthScreen
) : () -> View {

    override fun invoke(): View = AuthFieldStyle(screen)
        .also {
            // margins in dp; the trailing value flags the ones left at their defaults
            it.layoutParams = LayoutParamsDp.marginParams(
                screen,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                24,
                18,
                24,
                0,
                64
            )
        }
}
