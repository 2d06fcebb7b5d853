/*
 * Fills the installment period selector from the emitted type list, then picks the company for the
 * fragment's chosen installment type.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto

class InstallmentTypesCollector<T>(private val fragment: CreateInstallmentPlanFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as List<InstallmentTypeWithAmountDto>
        fragment.binding.modeControl.run {
            val periods = value
                .filter {
                    it.maxLimit >= fragment.orderViewModel.requestTimestamp
                }.distinctBy { it.periods }
                .sortedWith(PeriodComparator())
                .map {
                    // Each kept type is also added to the fragment's shared installmentTypes list,
                    // which the companyId lookup below searches.
                    fragment.installmentTypes.add(it)
                    it.periods.toString()
                }

            setOption(periods)
        }

        // companyId falls back to 0 when no stored type matches installmentId.
        fragment.companyId = fragment.installmentTypes.find {
            fragment.installmentId == it.type
        }?.companyId ?: 0

        Log.d("TTTT_CREATE_INSTALLMENT", "company_id: ${fragment.companyId}")
    }
}
