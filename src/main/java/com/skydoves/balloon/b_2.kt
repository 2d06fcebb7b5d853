package com.skydoves.balloon

import android.view.View
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.BuildConfig
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment

/** A shared click listener: [kind] picks the action run on [target] with [argument]. */
class b_2(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // The profile editor's photo sheet: the camera takes the new avatar into a new file.
            13 -> {
                val fragment = target as EditProfileFragment
                fragment.getCameraImage.launch(
                    FileProvider.getUriForFile(
                        fragment.requireContext(), BuildConfig.APPLICATION_ID + ".provider", fragment.createImageFile()
                    )
                )
                (argument as BottomSheetDialog).dismiss()
            }
        }
    }
}
