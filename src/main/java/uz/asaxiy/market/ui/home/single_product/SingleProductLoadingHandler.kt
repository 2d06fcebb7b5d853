/*
 * Publishes Resource.Loading to the view model's product state when a load starts; the collector
 * argument is not used.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class SingleProductLoadingHandler(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>>) {
        viewModel.singleProductState.emit(Resource.Loading)
    }
}
