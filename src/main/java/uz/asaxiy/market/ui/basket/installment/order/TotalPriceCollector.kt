/*
 * Turns a successful Resource carrying an Int total into priceText, formatted by formatAmount with
 * the R.string.som text appended.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount

class TotalPriceCollector<T>(
    private val fragment: CreateInstallmentPlanFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Loading and Error keep the last shown price; data must be an Int, or the cast throws.
        when (val shippingPrice = value as Resource<*>) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val total = shippingPrice.data as Int
                fragment.binding.priceText.text =
                    total.formatAmount() + fragment.getString(R.string.som)
            }
        }
    }
}
