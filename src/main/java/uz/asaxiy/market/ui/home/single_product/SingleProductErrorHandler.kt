/*
 * On a load failure, the view model's product state becomes Resource.Error with the throwable's
 * message, which may be null, and the throwable is passed to recordCrash; the collector argument
 * is not used.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class SingleProductErrorHandler(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>>,
        e: Throwable
    ) {
        viewModel.singleProductState.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
