/*
 * Turns each payment request state into pay dialog changes and navigation. Loading swaps the
 * continue button for a spinner. An error shows a dialog, restores the button, closes the sheet
 * and pops the back stack. Success clears the basket and picks the next screen from the response
 * link.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.PaymentDialogBinding
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

internal fun handlePayDialogResource(
    fragment: CreateStandardPurchaseFragment,
    payDialogView: PaymentDialogBinding,
    payDialog: BottomSheetDialog,
    resource: Resource<*>,
) {
    when (resource) {
        is Resource.Loading -> {
            // INVISIBLE keeps the button's space, so swapping in the spinner does not shift the
            // sheet's layout.
            payDialogView.continueProgress.visibility = View.VISIBLE
            payDialogView.continueBtn.visibility = View.INVISIBLE
        }

        is Resource.Error -> {
            fragment.showErrorDialog(resource.message.toString())
            payDialogView.continueProgress.visibility = View.INVISIBLE
            payDialogView.continueBtn.visibility = View.VISIBLE
            payDialog.dismiss()
            // Leaves the current destination once the error has been shown.
            fragment.findNavController().popBackStack()
        }

        is Resource.Success -> {
            payDialogView.continueProgress.visibility = View.INVISIBLE
            payDialogView.continueBtn.visibility = View.VISIBLE
            // The basket is cleared before the response is inspected, so it is emptied whichever
            // screen comes next.
            fragment.viewModel.deleteAllBasketProduct(fragment.fromBasket)

            val data = resource.data as MakePaymentResponse
            // A null link and an empty link both lead to the success screen; only a non-empty link
            // opens card payment.
            if (data.link == null) {
                payDialog.dismiss()
                fragment.findNavController().navigate(
                    R.id.successFragment,
                    null,
                    null
                )
            } else {
                // A non-empty link means the payment continues on the card payment page.
                if (data.link!!.length > 0) {
                    fragment.findNavController().navigate(
                        R.id.payWithCardFragment,
                        Bundle().apply { putString("url", data.link!!) },
                        null
                    )
                } else {
                    fragment.findNavController().navigate(
                        R.id.successFragment,
                        null,
                        null
                    )
                }
                payDialog.dismiss()
            }
        }
    }
}
