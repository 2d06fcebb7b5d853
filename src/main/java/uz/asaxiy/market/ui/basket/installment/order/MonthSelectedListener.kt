/*
 * Turns a chosen month label into three fragment updates: a minimum-price request, a matching
 * company id and a plan-id request.
 */
package uz.asaxiy.market.ui.basket.installment.order

import events.MonthSelectEvent
import listeners.MonthSelectListener

class MonthSelectedListener(
    private val fragment: CreateInstallmentPlanFragment
) : MonthSelectListener {

    override fun onMonthSelected(event: MonthSelectEvent) {
        if (fragment.fromBasket) fragment.orderViewModel.minInstallmentPlanPrice(event.item.text.toString())
        else fragment.orderViewModel.minOneProductInstallmentPlanPrice(event.item.text.toString())

        // Falls back to 0 when no installment type's periods, as text, equal the label.
        fragment.companyId = fragment.installmentTypes.find { event.item.text.toString() == it.periods.toString() }
            ?.companyId ?: 0

        fragment.orderViewModel.getInstallmentPlanId(event.item.text.toString())
    }
}
