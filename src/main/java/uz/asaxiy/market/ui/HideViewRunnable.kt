/*
 * When run, sets the card view GONE only if visible was false; otherwise it does nothing.
 */
package uz.asaxiy.market.ui

import android.view.View
import com.google.android.material.card.MaterialCardView

class HideViewRunnable(
    private val view: MaterialCardView,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        if (!visible) view.visibility = View.GONE
    }
}
