/*
 * Always returns the same fragment it was constructed with.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment

// by viewModels()
class ThisFragment(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
