package app.di

import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet

fun AppComponent.inject(fragment: RegistrationBottomSheet) {
    fragment.factory = viewModelFactory()
}
