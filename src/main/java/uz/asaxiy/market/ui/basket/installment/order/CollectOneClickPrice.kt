package uz.asaxiy.market.ui.basket.installment.order

/**
 * Collects one-click product cost and updates totals.
 */
suspend fun CreateInstallmentPlanFragment.collectOneClickPrice() {
    // Suspends while collecting; every emitted cost rewrites both the total and delivery texts.
    orderViewModel.oneClickProductCostState.collect(OneClickPriceCollector(this))
}
