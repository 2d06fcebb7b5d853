package uz.asaxiy.market.ui.basket.installment.order

// Collects the view model's installment plan flow; the collection never completes
internal suspend fun CreateInstallmentPlanFragment.observeInstallmentPlan() {
    // Suspends the caller until its coroutine is cancelled, so launch it separately.
    orderVm.installmentPlanFlow.collect(InstallmentPlanCollector(this@observeInstallmentPlan))
}
