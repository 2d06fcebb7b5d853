package app.di

import uz.asaxiy.market.ui.categories.CategoriesFragment

fun AppComponent.inject(fragment: CategoriesFragment) {
    fragment.factory = viewModelFactory()
}
