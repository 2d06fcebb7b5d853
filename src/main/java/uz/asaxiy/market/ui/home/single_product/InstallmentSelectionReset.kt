/*
 * Builds an action that clears all company selections and selects the first active company of the
 * first active, selected group. It then shows that group's active companies in the adapter and
 * redraws the whole list.
 */
package uz.asaxiy.market.ui.home.single_product

import uz.asaxiy.domain.single.dto.InstallmentByCompany

internal inline fun SingleProductFragment.installmentSelectionReset(
    availableInstallmentList: ArrayList<InstallmentByCompany>
): () -> Unit = {
    for (installment in availableInstallmentList) {
        for (company in installment.companies) {
            // Clearing first leaves at most one company selected afterwards.
            company.isSelected = false
        }
    }
    availableInstallmentList.firstOrNull { it.isActive && it.isSelected }
        ?.companies
        ?.firstOrNull { it.isActive }?.also { it.isSelected = true }
    installmentCompanyAdapter.companies = ArrayList(
        availableInstallmentList.firstOrNull { it.isActive && it.isSelected }?.companies?.filter { it.isActive }
            .orEmpty()
    )
    installmentCompanyAdapter.notifyDataSetChanged()
}
