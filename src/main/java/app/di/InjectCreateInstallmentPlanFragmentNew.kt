package app.di

import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew

/**
 * Each injection builds a new ViewModelFactory, so fragments never share a map instance. The
 * providers inside the map are the same component fields.
 */
fun AppComponent.injectCreateInstallmentPlanFragmentNew(fragment: CreateInstallmentPlanFragmentNew) {
    fragment.factory = viewModelFactory()
}
