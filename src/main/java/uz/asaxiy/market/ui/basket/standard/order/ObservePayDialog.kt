/*
 * Passes each main address event from the view model to the pay dialog handler, and suspends until
 * the flow ends or the collecting coroutine is cancelled.
 */
package uz.asaxiy.market.ui.basket.standard.order

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.PaymentDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.observePayDialog(
    fragment: CreateStandardPurchaseFragment,
    payDialogView: PaymentDialogBinding,
    payDialog: BottomSheetDialog,
) {
    val mainAddressEvents = fragment.viewModel.mainAddressEvents
    mainAddressEvents.collectLatest { resource ->
        handlePayDialogResource(fragment, payDialogView, payDialog, resource)
    }
}
