/*
 * Creates the PoweredByView footer, full width and wrapping its height, with all four margin
 * values zero. ShowChooserDialog hides it after showing its dialog.
 */
package app.auth.ui

import android.view.View
import android.view.ViewGroup
import app.identification.LayoutParamsDp
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.ui.component.PoweredByView

internal class CreatePoweredByView(
    private val screen: AuthScreen
) : () -> View {

    /**
     * A new view is built on every call, so each caller gets its own instance.
     */
    override fun invoke(): View = PoweredByView(screen)
        .also {
            // margins in dp; the trailing value flags the ones left at their defaults
            it.layoutParams = LayoutParamsDp.marginParams(
                screen,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0,
                0,
                0,
                0,
                120
            )
        }
}
