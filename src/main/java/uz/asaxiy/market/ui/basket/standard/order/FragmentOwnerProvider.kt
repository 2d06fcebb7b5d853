/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
