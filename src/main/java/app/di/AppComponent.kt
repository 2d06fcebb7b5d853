package app.di

import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import viewmodel.ViewModelFactory

/** The app's dependency graph, built once in App. */
interface AppComponent {
    fun viewModelFactory(): ViewModelFactory

    fun injectCreateInstallmentPlanFragment(fragment: CreateInstallmentPlanFragment)

    fun injectCreateInstallmentPlanFragmentNew(fragment: CreateInstallmentPlanFragmentNew)

    fun injectProductListByCategoryFragment(fragment: ProductListByCategoryFragment)

    fun injectAddMyAddressFragment(fragment: AddMyAddressFragment)
}
