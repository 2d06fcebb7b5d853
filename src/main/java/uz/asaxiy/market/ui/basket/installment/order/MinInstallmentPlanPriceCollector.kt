/*
 * Routes each installment-plan result by its variant, so one flow can feed two price fields. A
 * monthly payment goes to productCostState, and a total payment goes to oneClickProductCostState.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.InstallmentPlanResult

class MinInstallmentPlanPriceCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<InstallmentPlanResult> {
    override suspend fun emit(value: InstallmentPlanResult) {
        when (value) {
            is InstallmentPlanResult.MonthlyPayment -> value.monthlyPayment.also {
                model.productCostState.value = it
            }
            is InstallmentPlanResult.TotalPayment -> value.totalPayment.also {
                model.oneClickProductCostState.value = it
            }
        }
    }
}
