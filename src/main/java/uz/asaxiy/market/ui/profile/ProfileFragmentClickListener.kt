/*
 * Routes a profile screen click by its action. 0 opens profile editing through the fragment, 1
 * navigates to identification, and any other value goes to the addresses screen.
 */
package uz.asaxiy.market.ui.profile

import android.view.View
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.R

class ProfileFragmentClickListener(private val fragment: ProfileFragment,
                                   private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.openEditProfile()
            1 -> fragment.findNavController()
                .navigate(R.id.identificationFragment)
            else -> fragment.findNavController()
                .navigate(R.id.myAddressesFragment)
        }
    }
}
