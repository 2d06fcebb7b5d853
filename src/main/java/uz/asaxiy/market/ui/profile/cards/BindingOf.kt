package uz.asaxiy.market.ui.profile.cards

/** The screen's binding, as its resend timer reads it. */
val VerifyCardBindingFragment.bindingOf get() = binding
