/*
 * On a long press, builds a new dialog in the AvatarDialog style and shows the fragment's current
 * profile avatar in it. Returning true marks the long press as handled, so no click follows it.
 */
package uz.asaxiy.market.ui.profile.edit

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AvatarDialogBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

class AvatarLongClickListener (val fragment: EditProfileFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val alertDialogBuilder = AlertDialog.Builder(
            fragment.requireContext(), R.style.AvatarDialog
        )
        val dialog = alertDialogBuilder.create()

        val avatarDialogBinding = AvatarDialogBinding.inflate(fragment.layoutInflater)
        dialog.setView(avatarDialogBinding.root)
        dialog.show()

        avatarDialogBinding.apply {
            avatar.loadImage(fragment.profile?.avatar)
        }
        return true
    }
}
