/*
 * Each id emitted on the session events flow is stored on the fragment, replacing any earlier
 * value.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the created installment id.
 */
class InstallmentIdCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.installmentId = value
    }
}
