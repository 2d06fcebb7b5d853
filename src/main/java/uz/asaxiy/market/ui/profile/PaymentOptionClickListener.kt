/*
 * One click handler serves two payment bottom sheets, and which public constructor built it
 * decides its behaviour. The status constructor sets action 0 with a ProfileFragment, and the url
 * constructor sets action 1 with a SingleOrderInstallmentPlanFragment. onClick casts payload and
 * owner back to those types, so that pairing must hold.
 */
package uz.asaxiy.market.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleOrderInstallmentPlanFragment
import uz.asaxiy.utill.showFragmentToast

class PaymentOptionClickListener private constructor(private val action: Int,
                                                    private val dialog: BottomSheetDialog,
                                                    private val payload: Any,
                                                    private val owner: Any) : View.OnClickListener {

    constructor(status: MerchantPaymentStatus,
                fragment: ProfileFragment,
                dialog: BottomSheetDialog) :
            this(0, dialog, status, fragment)

    constructor(url: Ref.ObjectRef<String>,
                dialog: BottomSheetDialog,
                fragment: SingleOrderInstallmentPlanFragment) :
            this(1, dialog, url, fragment)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val status = payload as MerchantPaymentStatus
                val fragment = owner as ProfileFragment
                // Only the uzumbank flag is checked. When it is false, a short toast is shown and
                // the sheet stays open.
                if (status.uzumbank) fragment.showAmountDialog(dialog, false, "uzumbank")
                else Toast.makeText(fragment.requireContext(), fragment.getString(R.string.merchant_unavailable), Toast.LENGTH_SHORT).show()
                // This runs in both cases, so inAppPayment becomes false even when the merchant is
                // unavailable.
                fragment.inAppPayment = false
            }
            else -> {
                // ObjectRef is a mutable holder, so element is read at click time and sees any
                // value stored after this listener was created.
                val url = payload as Ref.ObjectRef<String>
                val fragment = owner as SingleOrderInstallmentPlanFragment
                // An empty url means no choice was made. The sheet stays open and a choose_payment
                // toast is shown.
                if (url.element.isNotEmpty()) {
                    dialog.dismiss()
                    fragment.findNavController().navigate(
                            R.id.installmentPlanPaymentWebFragment,
                            Bundle().apply { putString("url", url.element) })
                } else fragment.showFragmentToast(fragment.getString(R.string.choose_payment))
            }
        }
    }
}
