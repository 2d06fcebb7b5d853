/*
 * Splits installment-plan results the way MinInstallmentPlanPriceCollector does, but into other
 * state. The monthly payment lands in deliveryPriceState, and the total payment lands in
 * totalAmountState.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.InstallmentPlanResult

class MinOneProductInstallmentPlanPriceCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<InstallmentPlanResult> {
    override suspend fun emit(value: InstallmentPlanResult) {
        when (value) {
            is InstallmentPlanResult.MonthlyPayment -> value.monthlyPayment.also {
                model.deliveryPriceState.value = it
            }
            is InstallmentPlanResult.TotalPayment -> value.totalPayment.also {
                model.totalAmountState.value = it
            }
        }
    }
}
