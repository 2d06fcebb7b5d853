/*
 * On a successful load, the amount is stored on the fragment and the price texts are rebuilt with
 * a som suffix, while error and loading states leave every view untouched. From the basket, the
 * figures come from the first selected, active sub-company inside the first selected, active
 * company. Otherwise the loaded amount becomes the price, and the delivery text adds it to the
 * fragment's company total.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount

/**
 * Applies a loaded amount to the installment price texts.
 */
class SelectedAmountCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Resource<Int>> {
    override suspend fun emit(value: Resource<Int>) {
        when (value) {
            is Resource.Error, is Resource.Loading -> Unit
            is Resource.Success -> {
                val amount = value.data as Int
                // The amount is stored before any text is set, so later total-amount and one-click
                // updates add this same amount.
                fragment.amount = amount
                if (fragment.fromBasket) {
                    val company: InstallmentByCompany? = fragment.companies.firstOrNull {
                        it.isSelected && it.isActive
                    }
                    val subCompany: Company? = company?.companies?.firstOrNull {
                        it.isSelected && it.isActive
                    }

                    fragment.binding!!.linkText.text =
                        "${(subCompany?.monthly ?: 0).formatAmount()}${fragment.getString(R.string.som)}"

                    fragment.binding!!.totalText.text =
                        "${(subCompany?.total ?: 0).formatAmount()}${fragment.getString(R.string.som)}"
                    // With no matching sub-company, all three texts show 0. For example, a total
                    // of 1200000 and an amount of 30000 show 1230000.
                    fragment.binding!!.deliveryText.text =
                        "${(subCompany?.let { it.total + amount } ?: 0).formatAmount()}${fragment.getString(R.string.som)}"
                } else {
                    fragment.binding!!.priceText.text =
                        "${amount.formatAmount()}${fragment.getString(R.string.som)}"
                    fragment.binding!!.deliveryText.text =
                        "${(fragment.company?.let { it.total + amount } ?: 0).formatAmount()}${fragment.getString(R.string.som)}"
                }
            }
        }
    }
}
