/*
 * Returns the wrapped fragment itself each time it is invoked.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment
import functions.Action

class ViewModelsDefault1(private val fragment: Fragment) : Action {
    override fun invoke(): Fragment = fragment
}
