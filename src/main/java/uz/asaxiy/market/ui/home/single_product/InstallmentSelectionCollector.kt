/*
 * Builds a collector that ignores the emitted Boolean and acts on the product's selected
 * installment group and company. It asks for identification, opens the installment-plan screen
 * with that company, or shows a toast when no company is selected.
 */
package uz.asaxiy.market.ui.home.single_product

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showConfirmDialog
import uz.asaxiy.utill.getUserInstallment

internal inline fun SingleProductFragment.installmentSelectionCollector() =
    object : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            AppLogger.tree.log("product.installmentByCompanies: ${product!!.installmentByCompanies}")
            // Type of the first selected group; null when no group is selected, and then sent as
            // -1.
            val parentInstallmentItem = product!!.installmentByCompanies.firstOrNull {
                it.isSelected
            }?.type
            // Holds the selected company object, not a number; null if no group is selected or
            // that group has no selected company.
            val companyId = product!!.installmentByCompanies
                .firstOrNull {
                    it.isSelected
                }?.companies
                ?.firstOrNull {
                    it.isSelected
                }
            val userInstallment = getUserInstallment()
            // Company 6 needs a verified user, or enough limit when no card is linked
            val openIdentification = if (companyId?.companyId == 6) {
                // A null userInstallment passes these checks, since null != false, and the next
                // check then gives false, so no identification is asked.
                if (userInstallment?.myIdVerified != false
                    && userInstallment?.hasPhone != false
                    && userInstallment?.hasSignature != false
                ) {
                    // Example: no cards, minAmountWithoutCard 500000 and price 700000 give true
                    // and the dialog opens; with cards it is false.
                    if (userInstallment == null || userInstallment.hasCards) {
                        false
                    } else userInstallment.minAmountWithoutCard < product!!.actualPrice
                } else true
            } else false
            if (openIdentification) {
                // userInstallment is non-null here, because a null value never leads to true
                // above.
                showConfirmDialog(
                    R.string.identification_message,
                    installmentIdentificationAction(userInstallment!!),
                )
            } else if (companyId != null) {
                findNavController().navigate(R.id.createInstallmentPlanFragmentNew,
                    Bundle().apply {
                        putBoolean("fromBasket", false)
                        putSerializable("company", companyId)
                        putInt("installmentId", parentInstallmentItem ?: -1)
                        // The monthly payment comes from the selected company itself.
                        putInt("monthlyPayment", companyId.monthly)
                    }
                )
            } else {
                // Reached when no group or no company is selected.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.empty_installment),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
