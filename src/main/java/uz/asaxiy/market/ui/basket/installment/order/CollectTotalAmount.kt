package uz.asaxiy.market.ui.basket.installment.order

/**
 * Collects total order amount updates.
 */
suspend fun CreateInstallmentPlanFragment.collectTotalAmount() {
    // Suspends while collecting; updates share the total and delivery texts with the one-click
    // collector.
    orderViewModel.totalAmountState.collect(TotalAmountCollector(this))
}
