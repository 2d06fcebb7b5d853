/*
 * Fills the fragment's price fields each time a delivery price arrives successfully, combining
 * that price with the selected company's monthly and total amounts.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.Resource

class InstallmentAmountCollector(
    private val fragment: CreateInstallmentPlanFragmentNew,
) : FlowCollector<Resource<Int>> {
    override suspend fun emit(value: Resource<Int>) {
        if (value is Resource.Success) {
            val deliveryPrice = value.data
            with(fragment) {
                binding.hintText.text =
                    formatPrice(company?.monthly ?: 0, requireContext())
                binding.totalText.text =
                    formatPrice(company?.total ?: 0, requireContext())
                // Shows the total plus delivery. With a total of 1,200,000 and a delivery price of
                // 20,000, this is 1,220,000. A null company counts as 0.
                binding.deliveryText.text =
                    formatPrice((company?.total ?: 0) + deliveryPrice, requireContext())
                binding.priceText.text = formatPrice(deliveryPrice, requireContext())
            }
        }
    }
}
