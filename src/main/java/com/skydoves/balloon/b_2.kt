/*
 * Lets one listener class serve several screens. The constructor fixes kind, target and argument,
 * and onClick casts target and argument to the types that kind implies, so a wrong pairing throws
 * ClassCastException at click time.
 */
package com.skydoves.balloon

import android.view.View
import androidx.core.content.FileProvider
import app.ui.binding.DialogNasiyaBalanceBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.market.BuildConfig
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.utill.dialPhone

/** A shared click listener: [kind] picks the action run on [target] with [argument]. */
class b_2(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Has no else branch, so a kind without a branch makes the click do nothing.
        when (kind) {
            // The installment account's balance sheet: the amount typed is paid from the account's balance.
            8 -> {
                val binding = target as DialogNasiyaBalanceBinding
                // Turns text that is not a number, empty text included, into 0.0; a typed 1500
                // becomes 1500.0.
                val amount = binding.amount.text.toString().toDoubleOrNull() ?: 0.0
                (argument as NasiyaFragment).profileViewModel.payViaAsaxiy(FillBalance(amount))
            }
            // The profile editor's photo sheet: the camera takes the new avatar into a new file.
            13 -> {
                val fragment = target as EditProfileFragment
                // Hands the camera the new file through a content URI under the app's provider
                // authority, so the camera app can write to it; the sheet is dismissed on the same
                // click, after the launch request.
                fragment.getCameraImage.launch(
                    FileProvider.getUriForFile(
                        fragment.requireContext(), BuildConfig.APPLICATION_ID + ".provider", fragment.createImageFile()
                    )
                )
                (argument as BottomSheetDialog).dismiss()
            }
            // The review page's contact sheet: the call button dials the shop and closes the sheet.
            16 -> {
                (target as RateProductFragment).dialPhone()
                (argument as BottomSheetDialog).dismiss()
            }
        }
    }
}
