package uz.asaxiy.market.ui.basket.installment.order

/**
 * Collects delivery price state from the view model and updates the link text.
 */
suspend fun CreateInstallmentPlanFragment.collectDeliveryPrice() {
    // Suspends while collecting; each delivery price replaces whatever the link text currently
    // shows.
    orderViewModel.deliveryPriceState.collect(DeliveryPriceCollector(this))
}
