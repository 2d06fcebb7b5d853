/*
 * Collects mainAddressState into an ObserveAddressFlowCollector bound to this fragment, suspending
 * the caller until the flow completes or the coroutine is cancelled.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource

internal suspend fun CreateStandardPurchaseFragmentNew.observeMainAddress() {
    purchaseViewModel.run {
        @Suppress("UNCHECKED_CAST")
        (mainAddressState as Flow<Resource<MyAddress>>).collect(
            ObserveAddressFlowCollector(this@observeMainAddress)
        )
    }
}
