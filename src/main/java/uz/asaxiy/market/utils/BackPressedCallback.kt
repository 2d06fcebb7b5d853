/*
 * A back-press callback that starts enabled, so once registered it takes every back press until it
 * is disabled.
 */
package uz.asaxiy.market.utils

import androidx.activity.OnBackPressedCallback

/** Hands the system back press to [onBack]. */
class BackPressedCallback(private val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = onBack()
}
