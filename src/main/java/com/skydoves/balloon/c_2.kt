package com.skydoves.balloon

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.utill.constants.ActionKey

/** A shared click listener: [kind] picks the action run on [target] with [argument]. */
class c_2(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Follows the same pattern as the other shared listeners, but only kind 8 does anything
        // here. The sheet closes right after the picker launch is requested, and the result
        // arrives later through getImageContent.
        when (kind) {
            // The profile editor's photo sheet: the new avatar is picked from the gallery.
            8 -> {
                (target as EditProfileFragment).getImageContent.launch(ActionKey.PICK_IMAGE)
                (argument as BottomSheetDialog).dismiss()
            }
        }
    }
}
