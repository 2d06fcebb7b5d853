package uz.asaxiy.market.ui.profile

import app.ui.binding.FillBalanceBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Suspends for as long as the collecting coroutine lives, so callers should launch it in a scope
 * tied to the view.
 */
suspend fun ProfileFragment.observeFillBalance(
    view: FillBalanceBinding,
    chooseMerchantDialog: BottomSheetDialog,
    dialog: BottomSheetDialog,
) {
    // Never returns: the shared flow keeps being collected until the coroutine is cancelled.
    profileViewModel.fillBalanceFlow.collect(
        FillBalanceCollector(view, this, chooseMerchantDialog, dialog)
    )
}
