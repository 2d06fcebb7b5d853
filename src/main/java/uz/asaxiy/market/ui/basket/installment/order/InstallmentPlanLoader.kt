package uz.asaxiy.market.ui.basket.installment.order

/**
 * Suspends for as long as the caller's coroutine lives, so launch it separately.
 */
internal suspend fun loadInstallmentPlanTypes(model: CreateInstallmentOrderViewModel, month: String) {
    // Collecting a state flow never completes
    model.oneClickProductListState.collect(InstallmentTypeCollector(month, model))
}
