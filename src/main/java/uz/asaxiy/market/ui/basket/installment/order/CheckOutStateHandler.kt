/*
 * Turns each order-creation result into screen state. Loading swaps the checkout button for its
 * progress view. Error shows the message in a dialog and brings the button back. Success brings
 * the button back, clears the basket and opens a message dialog with the returned text.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import logger.AppLogger
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.market.ui.basket.installment.web_view.InstallmentMessageDF
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class CheckOutStateHandler(private val fragment: CreateInstallmentPlanFragment) {

    suspend operator fun invoke(resource: Resource<Any>) {
        when (resource) {
            is Resource.Loading -> {
                fragment.binding.checkOutProgress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's layout space, so swapping it with
                // the progress view does not shift the screen.
                fragment.binding.checkOut.visibility = View.INVISIBLE
            }

            is Resource.Error -> {
                fragment.showErrorDialog(resource.message.toString())
                fragment.binding.checkOutProgress.visibility = View.INVISIBLE
                fragment.binding.checkOut.visibility = View.VISIBLE
            }

            is Resource.Success -> {
                fragment.binding.checkOutProgress.visibility = View.INVISIBLE
                fragment.binding.checkOut.visibility = View.VISIBLE

                fragment.orderViewModel.deleteAllBasketProduct(fragment.fromBasket)

                // A Success carrying any other data type throws ClassCastException here, after the
                // basket has already been cleared.
                val data = resource.data as BeforeUzumNasiyaCheckoutDto
                AppLogger.log("")
                InstallmentMessageDF
                    .show(
                        fragment,
                        data.message,
                        messageAction(data, fragment)
                    )

            }
        }
    }
}
