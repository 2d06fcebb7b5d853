package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.CoroutineScope

// Collects the view model's internet error events for as long as the scope lives.
internal suspend fun CoroutineScope.observeInternetErrors(fragment: CreateStandardPurchaseFragment) {
    // Suspends until the flow completes or the scope is cancelled; each event goes to one
    // collector for this fragment.
    val internetErrors = fragment.viewModel.internetErrorEvents
    internetErrors.collect(InternetErrorCollector(fragment))
}
