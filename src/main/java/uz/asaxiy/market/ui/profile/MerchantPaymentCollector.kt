/*
 * Routes merchant payment results to the fragment: an error's message goes to showError and
 * Loading does nothing. Success opens the merchant payment choice dialog, passing it the received
 * MerchantPaymentStatus.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.utill.Resource

class MerchantPaymentCollector<T>(private val target: ProfileFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Resource<*>
        when (it) {
            is Resource.Error -> {
                target.showError(it.message.toString())
            }
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                target.openChooseMerchantPaymentDialog(it.data as MerchantPaymentStatus)
            }
        }
    }
}
