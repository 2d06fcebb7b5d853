package uz.asaxiy.market.ui.basket.installment.order

/**
 * Collects the created installment identifier from session events.
 */
suspend fun CreateInstallmentPlanFragment.collectInstallmentId() {
    // Suspends while collecting; the latest session event value becomes the stored id.
    orderViewModel.sessionEvents.collect(InstallmentIdCollector(this))
}
