package app.di

import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment

fun AppComponent.inject(fragment: DeliveryPointListFragment) {
    fragment.factory = viewModelFactory()
}
