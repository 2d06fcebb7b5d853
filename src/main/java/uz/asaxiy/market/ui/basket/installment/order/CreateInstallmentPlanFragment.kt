/*
 * Lists installment plans and their lender companies for an order, and keeps the price texts
 * matched to the user's choice. Data arrives when collectInstallmentCompanies collects the view
 * model's installmentState with InstallmentCompaniesCollector. On success the collector stores the
 * plan list in companies, preselects a plan and a company, binds both adapters and fills the
 * texts. Later taps come back through the two selection updaters, which read the same isSelected
 * and isActive flags on the shared companies list and write companyId, installmentId and the link,
 * total and delivery texts. All of these dereference binding with !!, so they must run only while
 * it is set.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import address.adapter.AddressAdapter
import app.ui.binding.OrderFormBinding
import delivery.DeliveryPointAdapter
import delivery.DeliveryTypeAdapter
import app.installment.adapters.InstallmentCompanyAdapter
import app.installment.adapters.InstallmentMonthAdapter
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.single_product.showDescriptionBalloon
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.formatLongAmount

class CreateInstallmentPlanFragment : Fragment() {

    /**
     * Nullable so it can be dropped along with the view, but every updater and the collector use
     * it with !!, so they fail with a NullPointerException if they run while it is null.
     */
    private var binding: OrderFormBinding? = null
    private val cityAdapter: AddressAdapter by lazy(CityAdapterFactory)
    private val deliveryPointAdapter: DeliveryPointAdapter by lazy(DeliveryPointAdapterFactory)
    private val deliveryTypeAdapter: DeliveryTypeAdapter by lazy(DeliveryTypeAdapterFactory)
    /**
     * The month adapter gets an updater bound to this fragment, so a plan tap re-derives the
     * company selection from the shared companies list.
     */
    private val installmentMonthAdapter: InstallmentMonthAdapter by lazy {
        InstallmentMonthAdapter(InstallmentMonthSelectionUpdater(this))
    }
    /**
     * Takes two callbacks: one shows an info balloon and the other re-reads the selection after a
     * company tap.
     */
    private val installmentCompanyAdapter: InstallmentCompanyAdapter by lazy {
        InstallmentCompanyAdapter(
            InstallmentCompanyClickHandler(this),
            InstallmentCompanySelectionUpdater(this)
        )
    }

    private val orderViewModel: CreateInstallmentOrderViewModel by viewModels()
    /**
     * Shared mutable state: the adapters and updaters flip isSelected flags on these same objects,
     * and every lookup takes the first entry that has both isSelected and isActive.
     */
    private var companies = listOf<InstallmentByCompany>()
    /**
     * Taken from the selected plan's type, or -1 when no active plan is selected.
     */
    private var installmentId = 0
    /**
     * Stays 0 when no company that is both selected and active exists.
     */
    private var companyId = 0
    /**
     * Added to a company's total to build the delivery text; with a total of 500000 and this field
     * at 0, the text shows formatLongAmount(500000) followed by the som string.
     */
    private var timestamp = 0L

    /**
     * Adapts a plain lambda to a LiveData Observer.
     */
    class LiveDataObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
        override val functionDelegate: Function<*>
            get() = function

        /**
         * Two wrappers around the same function object compare equal; anything that is not both an
         * Observer and a FunctionAdapter compares unequal.
         */
        override fun equals(other: Any?): Boolean {
            val isObserver = other is Observer<*>
            val isAdapter = isObserver && other is FunctionAdapter
            if (isAdapter) {
                return functionDelegate == (other as FunctionAdapter).functionDelegate
            }
            return isAdapter
        }

        /**
         * Hashing the same delegate keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(it: Any?) {
            function.invoke(it)
        }
    }

    /**
     * Passed to lazy as the initializer, so the adapter is built once, on the first access of
     * cityAdapter.
     */
    private object CityAdapterFactory : () -> AddressAdapter {
        override fun invoke(): AddressAdapter {
            return AddressAdapter()
        }
    }

    private object DeliveryPointAdapterFactory : () -> DeliveryPointAdapter {
        override fun invoke(): DeliveryPointAdapter {
            return DeliveryPointAdapter()
        }
    }

    private object DeliveryTypeAdapterFactory : () -> DeliveryTypeAdapter {
        override fun invoke(): DeliveryTypeAdapter {
            return DeliveryTypeAdapter()
        }
    }

    /**
     * Ignores name and shows info in a balloon anchored to the tapped view.
     */
    private class InstallmentCompanyClickHandler(
        private val fragment: CreateInstallmentPlanFragment
    ) : (String, String, View) -> Unit {

        override fun invoke(name: String, info: String, view: View) {
            showDescriptionBalloon(fragment, info, view)
        }
    }

    // Refreshes the chosen company id and the price texts after a company is picked
    private class InstallmentCompanySelectionUpdater(
        private val fragment: CreateInstallmentPlanFragment
    ) : () -> Unit {
        override fun invoke() {
            // Reads the selection that the company adapter left in the shared list; the tapped
            // company itself is not passed in.
            val company3 =
                fragment.companies.find { installment -> installment.isSelected && installment.isActive }
            val company4 = company3?.companies?.find { it.isSelected && it.isActive }

            fragment.companyId = company4?.companyId ?: 0
            // Each text falls back to 0 when nothing is selected, so with no active plan all three
            // show 0 followed by the som string.
            fragment.binding!!.linkText.text =
                "${formatAmount(company4?.monthly ?: 0)}${fragment.getString(R.string.som)}"
            fragment.binding!!.totalText.text =
                "${formatAmount(company4?.total ?: 0)}${fragment.getString(R.string.som)}"
            fragment.binding!!.deliveryText.text =
                "${formatLongAmount(company4?.let { (it.total + fragment.timestamp) }
                    ?: 0L)}${fragment.getString(R.string.som)}"
        }
    }

    // Clears all company selections, selects the first active company of the chosen plan
    // and refreshes the company list and price texts
    private class InstallmentMonthSelectionUpdater(
        private val fragment: CreateInstallmentPlanFragment
    ) : () -> Unit {
        override fun invoke() {
            // Only company flags are cleared and plan flags stay as they are, so the find below
            // picks the plan the month adapter marked.
            fragment.companies.forEach { installment ->
                installment.companies.forEach { company ->
                    company.isSelected = false
                }
            }

            val company3 =
                fragment.companies.find { installment -> installment.isSelected && installment.isActive }
            // The first active company of that plan becomes the selection; if the plan has none,
            // nothing is selected and the texts show 0.
            company3?.companies?.find { company -> company.isActive }?.isSelected = true

            // The company list shows only the chosen plan's active companies, or nothing when no
            // plan is found.
            fragment.installmentCompanyAdapter.companies =
                company3?.companies?.filter { install -> install.isActive } ?: arrayListOf()
            fragment.installmentCompanyAdapter.notifyDataSetChanged()

            fragment.installmentId = company3?.type ?: -1

            // The lookup runs after the flags change, so company5 is the company just selected.
            val company4 =
                fragment.companies.find { installment -> installment.isSelected && installment.isActive }
            val company5 = company4?.companies?.find { it.isSelected && it.isActive }

            fragment.companyId = company5?.companyId ?: 0

            fragment.binding!!.linkText.text =
                "${formatAmount(company5?.monthly ?: 0)}${fragment.getString(R.string.som)}"
            fragment.binding!!.totalText.text =
                "${formatAmount(company5?.total ?: 0)}${fragment.getString(R.string.som)}"
            fragment.binding!!.deliveryText.text =
                "${formatLongAmount(company5?.let { (it.total + fragment.timestamp) }
                    ?: 0L)}${fragment.getString(R.string.som)}"
        }
    }

    /**
     * Turns each installmentState emission into list and text state on the fragment.
     */
    class InstallmentCompaniesCollector(
        private val fragment: CreateInstallmentPlanFragment
    ) : FlowCollector<Resource<*>> {
        override suspend fun emit(resource: Resource<*>) {
            when (resource) {
                is Resource.Success<*> -> {
                    // Only a success changes state; Loading, Error and any other emission return
                    // without touching the UI.
                    val value = resource.data as List<InstallmentByCompany>
                    fragment.companies = value
                    // Preselect the last active plan and its first active company
                    val installmentCompany =
                        fragment.companies.findLast { installment -> installment.isActive }
                    installmentCompany?.isSelected = true
                    fragment.companies.findLast { installment -> installment.isActive }
                        ?.companies?.find { company -> company.isActive }?.isSelected = true
                    fragment.installmentMonthAdapter.installments =
                        fragment.companies.filter { installment -> installment.isActive }
                    fragment.installmentMonthAdapter.notifyDataSetChanged()
                    fragment.installmentCompanyAdapter.companies =
                        fragment.companies.find { installment -> installment.isSelected && installment.isActive }?.companies?.filter { installment -> installment.isActive }
                            ?: arrayListOf()
                    fragment.installmentCompanyAdapter.notifyDataSetChanged()
                    // The adapters are attached only after their lists have been filled.
                    fragment.binding!!.tagList.adapter = fragment.installmentMonthAdapter
                    fragment.binding!!.photoList.adapter = fragment.installmentCompanyAdapter

                    // Marks the first active company of the found plan again, which also covers a
                    // plan that arrived already selected and whose companies were not yet marked.
                    val company3 =
                        fragment.companies.find { installment -> installment.isSelected && installment.isActive }
                    company3?.companies?.find { company -> company.isActive }?.isSelected = true

                    fragment.installmentCompanyAdapter.companies =
                        company3?.companies?.filter { install -> install.isActive } ?: arrayListOf()
                    fragment.installmentCompanyAdapter.notifyDataSetChanged()

                    // As in the month updater, this is -1 when no selected active plan exists.
                    fragment.installmentId = company3?.type ?: -1

                    val company4 =
                        fragment.companies.find { installment -> installment.isSelected && installment.isActive }
                    val company5 = company4?.companies?.find { it.isSelected && it.isActive }

                    // Like the month updater, this path also stores the chosen company id.
                    fragment.companyId = company5?.companyId ?: 0

                    fragment.binding!!.linkText.text =
                        "${formatAmount(company5?.monthly ?: 0)}${fragment.getString(R.string.som)}"
                    fragment.binding!!.totalText.text =
                        "${formatAmount(company5?.total ?: 0)}${fragment.getString(R.string.som)}"
                    fragment.binding!!.deliveryText.text =
                        "${(formatLongAmount(company5?.let { (it.total + fragment.timestamp) }
                            ?: 0L))}${fragment.getString(R.string.som)}"

                    return
                }

                is Resource.Loading -> return
                is Resource.Error<*> -> return
                else -> return
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so collection is cancelled once the view's lifecycle is
     * destroyed.
     */
    private fun collectInstallmentCompanies() {
        viewLifecycleOwner.lifecycleScope.launch {
            orderViewModel.installmentState.collect(InstallmentCompaniesCollector(this@CreateInstallmentPlanFragment))
        }
    }
}
