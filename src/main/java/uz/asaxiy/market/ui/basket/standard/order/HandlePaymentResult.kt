/*
 * Turns each payment result state into screen changes. While loading, the continue button is
 * swapped for a progress indicator. An error shows a dialog and leaves this screen. Success
 * empties the basket and opens either card payment or the success screen.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.navigateToPurchase
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

internal suspend fun CreateStandardPurchaseFragmentNew.handlePaymentResult(res: Resource<*>) {
    when (res) {
        is Resource.Error -> {
            showErrorDialog(this, res.message.toString())
            binding.continueProgress.isInvisible = true
            binding.continueBtn.isVisible = true
            // Runs after the dialog is shown and the button is restored, so the user returns to
            // the previous destination.
            findNavController().popBackStack()
        }

        is Resource.Loading -> {
            binding.continueProgress.isVisible = true
            binding.continueBtn.isInvisible = true
        }

        is Resource.Success<*> -> {
            binding.continueProgress.isInvisible = true
            binding.continueBtn.isVisible = true
            // The order is placed, so the basket is emptied
            viewModel.deleteAllBasketProduct(fromBasket)
            // Unchecked cast: success data here must be a MakePaymentResponse, or this throws
            // ClassCastException.
            val data = res.data as MakePaymentResponse
            // Only a non-empty link opens card payment, passed under the "url" key. Both a null
            // link and an empty one go to the success screen.
            if (data.link != null) {
                if (data.link!!.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("url", data.link!!)
                    navigateToPurchase(this, R.id.payWithCardFragment, bundle)
                } else {
                    navigateToPurchase(this, R.id.successFragment, null)
                }
            } else {
                navigateToPurchase(this, R.id.successFragment, null)
            }
        }

    }
}
