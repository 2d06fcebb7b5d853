/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
