/*
 * Builds a new AuthFieldStyle field on each call, filling the width and wrapping its height. Its
 * margins differ from CreateInputFieldView's only in the second value, which is 24 here against 18
 * there.
 */
package app.auth.ui

import android.view.View
import android.view.ViewGroup
import app.identification.LayoutParamsDp
import app.widget.AuthFieldStyle
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class CreateCompactFieldView(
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
                24,
                24,
                0,
                64
            )
        }
}
