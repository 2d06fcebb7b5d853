package app.di

import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment

/**
 * Each injection builds a new ViewModelFactory, so fragments never share a map instance. The
 * providers inside the map are the same component fields.
 */
fun AppComponent.injectProductListByCategoryFragment(fragment: ProductListByCategoryFragment) {
    fragment.viewModelFactory = viewModelFactory()
}
