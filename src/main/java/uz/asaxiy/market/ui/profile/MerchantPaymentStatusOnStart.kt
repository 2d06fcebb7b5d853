/*
 * Emits Loading on logOutEvents just before the merchant payment status flow starts.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

internal class MerchantPaymentStatusOnStart(private val model: ProfileViewModel) {

    suspend operator fun invoke() {
        model.logOutEvents.emit(Resource.Loading)
    }
}
