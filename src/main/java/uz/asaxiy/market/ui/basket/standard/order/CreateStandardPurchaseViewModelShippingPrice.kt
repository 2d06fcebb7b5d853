/*
 * Drives shippingPriceState from a shipping-price flow passed in by the caller: Loading on start,
 * Error on upstream exceptions, and each emission mapped by ShippingPriceWithPayerCollector.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

suspend fun CreateStandardPurchaseViewModel.collectShippingPriceWithPayer(flow: Flow<BaseResult<ShippingPriceWithPayer?, String?>?>) {
    // collect suspends until the flow completes, so this call returns only then.
    flow
        .onStart {
            shippingPriceState.value = Resource.Loading
        }.catch {
            shippingPriceState.value = Resource.Error(it.message)
            it.recordCrash()
        }.collect(ShippingPriceWithPayerCollector(this))
}
