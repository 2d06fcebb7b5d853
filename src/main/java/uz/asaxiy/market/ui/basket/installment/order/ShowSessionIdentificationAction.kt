/*
 * Navigates from the installment plan fragment to the identification destination by ID, with no
 * arguments or options.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.R

internal class ShowSessionIdentificationAction(
    private val fragment: CreateInstallmentPlanFragmentNew
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.identificationFragment, null, null)
    }
}
