/*
 * Two-value variant of the shared click listener: kind chooses the branch, and both target and
 * argument are cast to what that branch needs.
 */
package uz.asaxiy.market.ui.basket.address

import android.view.View
import androidx.appcompat.app.AlertDialog
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment

/** A shared click listener: [kind] picks the action run on [target] with [argument]. */
class DualArgClickListener(private val kind: Int, private val target: Any, private val argument: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Only kind 11 acts; deleteAccount is called before the dialog is cancelled.
        when (kind) {
            // The delete-account confirmation: the account is deleted and the dialog closed.
            11 -> {
                (target as EditProfileFragment).viewModel.deleteAccount()
                (argument as AlertDialog).cancel()
            }
        }
    }
}
