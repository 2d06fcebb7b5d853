/*
 * Handles a click in one of two bottom sheets, with editMode choosing the case: mode 0 confirms a
 * delivery point on the choose-point screen, and any other mode starts a Payme payment from the
 * profile screen or shows a merchant-unavailable toast.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.ProfileFragment

/**
 * The roles of arg and arg2 swap with the mode: fragment then point for mode 0, payment status
 * then profile fragment otherwise.
 */
class DialogClickListener(
    private val arg: Any,
    private val arg2: Any,
    private val dialog: BottomSheetDialog,
    private val editMode: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (editMode == 0) {
            val fragment = arg as ChooseDeliveryPointFragment
            val point = arg2 as Point
            fragment.viewModel.selectPoint(point)
            fragment.onPointSelectedListener?.onPointSelected()
            dialog.cancel()
            fragment.l()
        } else {
            val status = arg as MerchantPaymentStatus
            val fragment = arg2 as ProfileFragment
            if (status.payme) {
                fragment.startPayment(dialog, false, "payme")
            } else {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.merchant_unavailable), Toast.LENGTH_SHORT)
                    .show()
            }
            // The processing flag is cleared in both cases, whether the payment was started or the
            // toast was shown.
            fragment.isProcessing = false
        }
    }
}
