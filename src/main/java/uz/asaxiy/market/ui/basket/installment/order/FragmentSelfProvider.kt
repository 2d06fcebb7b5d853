/*
 * Wraps a fragment as a producer that returns that same instance.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment

private class FragmentSelfProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
