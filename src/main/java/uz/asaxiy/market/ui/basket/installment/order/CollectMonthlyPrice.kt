package uz.asaxiy.market.ui.basket.installment.order

/**
 * Collects monthly price state from the view model and updates the link text.
 */
suspend fun CreateInstallmentPlanFragment.collectMonthlyPrice() {
    // Suspends for as long as the flow is collected; each emitted value overwrites the link text.
    orderViewModel.productCostState.collect(MonthlyPriceCollector(this))
}
