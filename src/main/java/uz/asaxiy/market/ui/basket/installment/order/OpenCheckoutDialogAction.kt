/*
 * Navigates from the installment plan screen to identification, passing whether the card option
 * should be shown.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.navigation.fragment.findNavController
import uz.asaxiy.utill.me.UserInstallment

// private fun openCheckoutDialog(userInstallment: UserInstallment)
internal class OpenCheckoutDialogAction(
    private val userInstallment: UserInstallment,
    private val totalSum: Long,
    private val fragment: CreateInstallmentPlanFragment,
) : () -> Unit {
    override fun invoke(): Unit =
        fragment.run {
            // True only when the user has no cards and the total exceeds the no-card minimum, e.g.
            // minimum 1000 and total 1500 gives true.
            val isVisibleCard =
                !userInstallment.hasCards && userInstallment.minAmountWithoutCard < totalSum
            fragment.findNavController().navigate(
                CreateInstallmentPlanFragmentDirections.actionCreateInstallmentPlanToIdentification(
                    isVisibleCard,
                ),
            )
        }
}
