/*
 * Clicks from three screens go through one listener. The kind number fixed at construction selects
 * the branch, and the target is cast to that branch's fragment or sheet, so a kind paired with the
 * wrong target throws ClassCastException on click.
 */
package uz.asaxiy.market.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.compare.CompareCategoriesFragment
import uz.asaxiy.market.ui.profile.orders.status.OrderStatusFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordBottomSheet

/** A shared click listener: [kind] picks the action run on [target]. */
class DispatchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds other than 13, 22 and 25 fall through, and the click does nothing.
        when (kind) {
            // The compare list's add button: products are put on the list from the home tab's
            // product lists and pages.
            13 -> (target as CompareCategoriesFragment).requireActivity()
                .findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.homeFragment
            // The order status screen's back button.
            22 -> NavHostFragment.findNavController(target as OrderStatusFragment).popBackStack()
            // The forgot-password text: the reset sheet opens above the login sheet.
            25 -> (target as LoginEmailBottomSheet).let {
                // Shown on the login sheet's parentFragmentManager, tagged with the reset sheet's
                // simple class name.
                ResetPasswordBottomSheet().show(it.parentFragmentManager, ResetPasswordBottomSheet::class.java.simpleName)
            }
        }
    }
}
