/*
 * Navigates from the profile screen to the order status screen for a clicked order id.
 */
package uz.asaxiy.market.ui.profile

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import uz.asaxiy.market.R

class TrackingOrderClickListener(
    private val fragment: ProfileFragment,
) : (Int) -> Unit {

    override fun invoke(id: Int) {
        val bundle = Bundle()
        // The order id is passed under the "id" argument key.
        bundle.putInt("id", id)
        // Null navigation options mean the default transition.
        NavHostFragment.findNavController(fragment).navigate(R.id.orderStatusFragment, bundle, null)
    }
}
