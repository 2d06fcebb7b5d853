package databinding

/** The receiver choice sheet's binding, under the name its two buttons' updater gives it. */
typealias ReceiverBinding = app.ui.binding.ReceiverSelectSheetBinding
