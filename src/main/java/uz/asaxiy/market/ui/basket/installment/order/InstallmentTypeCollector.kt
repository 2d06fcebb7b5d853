/*
 * For each emitted list, finds the entries whose period matches the chosen month and emits their
 * type as a session event.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto

internal class InstallmentTypeCollector(private val month: String, private val model: CreateInstallmentOrderViewModel) : FlowCollector<List<InstallmentTypeWithAmountDto>> {
    override suspend fun emit(value: List<InstallmentTypeWithAmountDto>) {
        // Since month is a string, periods is compared through its toString form; every match is
        // emitted, so no match emits nothing.
        value.forEach { dto ->
            if (dto.periods.toString() == month) {
                model.sessionEvents.emit(dto.type)
            }
        }
    }
}
