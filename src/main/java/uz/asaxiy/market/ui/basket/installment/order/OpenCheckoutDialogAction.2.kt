/*
 * Navigates to identification, passing whether a card is required.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.navigation.fragment.findNavController
import uz.asaxiy.utill.me.UserInstallment

private class OpenCheckoutDialogAction(
    private val userInstallment: UserInstallment,
    private val totalSum: Long,
    private val fragment: CreateInstallmentPlanFragmentNew
) : () -> Unit {
    override fun invoke() {
        // True only with no cards and a total above the cardless limit: limit 1000, total 1500
        // gives true; total 1000 gives false.
        val needCard = !userInstallment.hasCards && userInstallment.minAmountWithoutCard < totalSum
        val action = CreateInstallmentPlanToIdentificationAction(needCard)
        fragment.findNavController().navigate(action)
    }
}
