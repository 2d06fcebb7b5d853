package app.di

import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment

/**
 * Each injection builds a new ViewModelFactory, so fragments never share a map instance. The
 * providers inside the map are the same component fields.
 */
fun AppComponent.injectAddMyAddressFragment(fragment: AddMyAddressFragment) {
    fragment.factory = viewModelFactory()
}
