/*
 * Each delivery price emitted by the view model's flow is formatted with the fragment's context
 * and written into the fragment's linkText view.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.formatPrice

/**
 * Formats and displays the delivery price.
 */
class DeliveryPriceCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding!!.linkText.text = value.formatPrice(fragment.requireContext())
    }
}
