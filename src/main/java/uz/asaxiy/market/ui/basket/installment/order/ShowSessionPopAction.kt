/*
 * Pops the top destination off the fragment's navigation back stack; the returned success flag is
 * ignored.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.navigation.fragment.findNavController

internal class ShowSessionPopAction(
    private val fragment: CreateInstallmentPlanFragmentNew
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
