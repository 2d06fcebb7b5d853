/*
 * Handles passport-check results. A correct passport fills the name and comment fields with the
 * full name and PINFL, then creates the order at once. An incorrect one shows an error dialog
 * instead.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class PassportCollector<T>(private val fragment: CreateInstallmentPlanFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Loading and Error are ignored, so a failed check leaves the screen unchanged and shows
        // no message.
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val passport = resource.data as CheckPassport
                if (passport.isCorrect) {
                    fragment.binding.nameInput.setText(passport.fullName)
                    fragment.binding.commentInput.setText(passport.pinfl.toString())
                    fragment.createOrder()
                } else {
                    fragment.showErrorDialog(fragment.getString(R.string.empty_passport))
                }
            }
        }
    }
}
