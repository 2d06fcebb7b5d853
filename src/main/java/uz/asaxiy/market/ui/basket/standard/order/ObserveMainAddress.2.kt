package uz.asaxiy.market.ui.basket.standard.order

/**
 * Suspends for as long as the state is collected, so it must run inside a coroutine scope that
 * outlives the screen's use of it.
 */
internal suspend fun CreateStandardPurchaseFragmentNew.observeMainAddress() {
    purchaseViewModel.run {
        mainAddressState.collect(
            ObserveAddressFlowCollector(this@observeMainAddress)
        )
    }
}
