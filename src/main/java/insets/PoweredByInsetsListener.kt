/*
 * Pads the powered-by view's bottom by the navigation bar's height on each insets pass, returning
 * the insets unconsumed.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import uz.myid.android.sdk.ui.component.PoweredByView

/** Keeps the powered-by line above the navigation bar. */
class PoweredByInsetsListener(private val view: PoweredByView) : OnApplyWindowInsetsListener {
    /**
     * Captured once at construction, so every pass adds to the original: a base of 16 and a bar of
     * 48 give 64, and a second pass still gives 64, never 112.
     */
    private val padding = view.paddingBottom

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding + bars.bottom)
        return insets
    }
}
