package uz.asaxiy.market.ui.basket.standard.order

// Follows the selected delivery point; the state flow never completes.
internal suspend fun CreateStandardPurchaseFragmentNew.loadAddressDeliveryPoint() {
    // Suspends for as long as the calling coroutine lives, so launch it in its own lifecycle-bound
    // job.
    deliveryPointViewModel.selectedPointState.collect(
        DeliveryPointCollector(this)
    )
}
