package app.di

import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet

fun AppComponent.inject(fragment: VerificationBottomSheet) {
    fragment.factory = viewModelFactory()
}
