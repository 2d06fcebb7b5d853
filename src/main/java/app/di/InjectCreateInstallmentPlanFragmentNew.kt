package app.di

import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew

/**
 * Each injection builds a new ViewModelFactory, so fragments never share a map instance. The
 * providers inside the map are the same component fields.
 */
fun AppComponent.injectCreateInstallmentPlanFragmentNew(fragment: CreateInstallmentPlanFragmentNew) {
    fragment.factory = viewModelFactory()
}

/** The component's injection of the installment checkout, as the screen calls it. */
fun AppComponent.inject(fragment: CreateInstallmentPlanFragmentNew) = injectCreateInstallmentPlanFragmentNew(fragment)
