package app.di

import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneNumberFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.VerifyNewPhoneFragment

/** The account screens' field injection: each gets the component's view model factory. */
fun AppComponent.inject(fragment: ChangePasswordFragment) {
    fragment.factory = viewModelFactory()
}

fun AppComponent.inject(fragment: ChangePhoneNumberFragment) {
    fragment.factory = viewModelFactory()
}

fun AppComponent.inject(fragment: VerifyNewPhoneFragment) {
    fragment.factory = viewModelFactory()
}
