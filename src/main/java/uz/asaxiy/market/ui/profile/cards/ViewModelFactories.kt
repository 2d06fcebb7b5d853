package uz.asaxiy.market.ui.profile.cards

import app.di.AppComponent

/** The view model factories, under the name the installment card list reads them by. */
val AppComponent.viewModelFactories get() = viewModelFactory()
