package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.CoroutineScope

// Follows the selected delivery point; the state flow never completes.
internal suspend fun CreateStandardPurchaseFragmentNew.loadAddressDeliveryPoint() {
    // Suspends for as long as the calling coroutine lives, so launch it in its own lifecycle-bound
    // job.
    deliveryPointViewModel.selectedPointState.collect(
        DeliveryPointCollector(this)
    )
}

/** The collection above as the block the delivery type sheet launches. */
internal fun loadAddressDeliveryPointBlock(fragment: CreateStandardPurchaseFragmentNew): suspend CoroutineScope.() -> Unit =
    { fragment.loadAddressDeliveryPoint() }
