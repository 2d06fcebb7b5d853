/*
 * Builds a collector for installment-price results. On success it opens the one-click flow for the
 * loaded product through the view model; loading and error results do nothing.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.Resource

internal inline fun SingleProductFragment.installmentPriceCollector() =
    object : FlowCollector<Resource<RangeInstallmentPrice>?> {
        override suspend fun emit(value: Resource<RangeInstallmentPrice>?) {
            // A null value matches none of these branches and is ignored.
            if (value is Resource.Loading) {
            } else if (value is Resource.Error) {
            } else if (value is Resource.Success) {
                value.data as RangeInstallmentPrice
                // product is lateinit and may not be set yet
                val loadedProduct = try {
                    // If product is not loaded yet, the catch turns the failed read into null, so
                    // nothing opens.
                    product
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (loadedProduct != null) {
                    // The arguments false and 0 are the same on every successful emission.
                    viewModel.openOneClickFragment(loadedProduct, false, 0)
                }
            }
        }
    }
