/*
 * Wraps the profile editor's two navigation action ids as NavDirections for
 * findNavController().navigate.
 */
package uz.asaxiy.market.ui.profile.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uz.asaxiy.market.R

/** The profile editor's navigation actions (nav_graph.xml). */
class EditProfileFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so both destinations open with empty
         * arguments.
         */
        fun editProfileToOtpAction(): NavDirections = ActionOnlyNavDirections(R.id.editProfileToOtpAction)

        fun editProfileToChangePasswordAction(): NavDirections =
            ActionOnlyNavDirections(R.id.editProfileToChangePasswordAction)
    }
}
