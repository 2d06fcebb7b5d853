/*
 * Reports an exception from the installment-price range flow as a basketEvents error carrying the
 * throwable's message, which may be null, and then records the exception through recordCrash.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class RangeInstallmentPriceOnCatch(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<RangeInstallmentPrice, String>>,
        e: Throwable,
    ) {
        viewModel.basketEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
