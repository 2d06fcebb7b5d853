/*
 * Shows the receiver's name and phone from each persons update and toggles the bottom container
 * depending on the phone.
 */
package uz.asaxiy.market.ui.basket.standard.order

import logging.AppLogger
import model.CouponPriceResponse
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal class ObserveReceiverPersonCallback(
    private val fragment: CreateStandardPurchaseFragmentNew
) : (CouponPriceResponse) -> Unit {
    override fun invoke(response: CouponPriceResponse) {
        AppLogger.log("receiverPerson")
        fragment.binding.run {
            thirdValueView.text = response.name
            fourthValueView.text = response.phone
            // A phone made only of spaces counts as blank, so in that case the bottom container is
            // shown.
            if (response.phone.isNotBlank()) {
                bottomContainer.hide()
            } else {
                bottomContainer.show()
            }
        }
    }
}
