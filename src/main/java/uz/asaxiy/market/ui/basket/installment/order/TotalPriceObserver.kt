/*
 * Extension counterpart of TotalPriceCollector. It collects orderViewModel.deliveryPointEvents and
 * writes each successful Int total, followed by the R.string.som text, into priceText.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount

suspend fun CreateInstallmentPlanFragment.observeTotalPrice() {
    orderViewModel.deliveryPointEvents.collect { shippingPrice ->
        when (shippingPrice) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val total = shippingPrice.data as Int
                binding.priceText.text = (total.formatAmount() + getString(R.string.som))
            }
        }
    }
}
