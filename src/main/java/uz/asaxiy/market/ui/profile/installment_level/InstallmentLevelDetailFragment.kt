/*
 * Shows the details of one installment level and how far the user has got towards it. It collects
 * the selected level from a view model shared across the activity and compares that level's degree
 * with the user's own degree. It then fills the progress bars, the requirement texts and two step
 * adapters. Each requirement is found by its type string in the level's list or in the user's
 * next-degree data. The factory must be assigned in onCreate before the view model is first read.
 */
package uz.asaxiy.market.ui.profile.installment_level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.databinding.FragmentInstallmentLevelDetailsBinding
import uz.asaxiy.market.ui.profile.installment_level.small_things.InstallmentCountAdapter
import uz.asaxiy.market.ui.profile.installment_level.small_things.InstallmentDayAdapter
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.capitalize
import uz.asaxiy.utill.formatAmount

class InstallmentLevelDetailFragment : BindingFragment<FragmentInstallmentLevelDetailsBinding>() {


    /**
     * Assigned in onCreate. The viewModel delegate reads it on first access, so touching viewModel
     * earlier throws for an uninitialized lateinit property.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Read from the "curProgress" argument. When true, the screen shows the user's own progress
     * percent even if the selected level is not the user's degree.
     */
    var inProgress = false

    /**
     * Scoped to the activity, so a level selected by another fragment of the same activity reaches
     * this screen through selectedInstallment.
     */
    private val viewModel: InstallmentLevelsViewModel by activityViewModels { factory }

    private val withUsDaysAdapter by lazy { InstallmentDayAdapter() }

    private val installmentCountAdapter by lazy { InstallmentCountAdapter() }

    companion object {
        private const val NO_VALUE = 0
    }

    override fun createBinding(): (
        inflater: LayoutInflater,
    ) -> FragmentInstallmentLevelDetailsBinding = FragmentInstallmentLevelDetailsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        // With no arguments, or no such key, the flag stays false.
        inProgress = arguments?.getBoolean("curProgress") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.setOnClickListener { requireActivity().onBackPressed() }

        binding.rvWithUsDays.adapter = withUsDaysAdapter
        binding.rvInstallmentCount.adapter = installmentCountAdapter

        // Tied to the view lifecycle, so collection stops when the view is destroyed and binding
        // is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {

            viewModel.selectedInstallment.collect { level ->
                if (level != null) {
                    binding.titleTv.text = level.degreeName.capitalize()
                    binding.degreeTitleTv.text = level.degreeName.capitalize()

                    binding.topMedalIv.loadImage(level.degreeIcon)
                    // False when the user level is unknown, because a null degree id never equals
                    // an Int.
                    val currentDegree = viewModel.userInstallmentLevel?.degreeId == level.degreeId
                    // A user without a known degree counts as -1, below every level
                    val isPastDegree =
                        (viewModel.userInstallmentLevel?.degreeId ?: -1) > level.degreeId

                    // Example: the user holds degree 3. Selecting level 2 gives 100, since it is
                    // already passed. Selecting level 3 gives the user's progress percent.
                    // Selecting level 4 gives 0 unless inProgress is set.
                    val progressValue = when {
                        currentDegree || inProgress -> viewModel.userInstallmentLevel?.nextDegreeData?.progressPercent?.toInt() ?: 0
                        isPastDegree -> 100
                        else -> 0
                    }
                    // Uses the same branches as progressValue, so the bar and the percent text
                    // always agree.
                    binding.nextDegreeProgress.progress =
                        when {
                            currentDegree || inProgress -> viewModel.userInstallmentLevel?.nextDegreeData?.progressPercent?.toInt()
                                ?: NO_VALUE

                            isPastDegree -> 100
                            else -> NO_VALUE
                        }
                    binding.nextDegreePercentTv.text = "$progressValue %"

                    // The completed count comes from the user's next-degree data, but the total
                    // comes from the selected level. The adapter therefore measures the user's
                    // current progress against this level's requirement.
                    val withUsDays =
                        viewModel.userInstallmentLevel?.nextDegreeData?.requirements?.firstOrNull { it.type == "registered" }?.value?.toInt()
                            ?: NO_VALUE
                    val withUsTotalDays = level.requirements.firstOrNull { it.type == "registered" }

                    withUsDaysAdapter.apply {
                        this.totalCount = withUsTotalDays?.requiredValue ?: NO_VALUE
                        this.completedCount = withUsDays
                        notifyDataSetChanged()
                    }

                    // A missing requirement prints its label and required value as the text
                    // "null", because of string templates.
                    binding.withUsTv.text =
                        "${withUsTotalDays?.label} ${viewModel.userInstallmentLevel?.nextDegreeData?.requirements?.firstOrNull { it.type == "registered" }?.value ?: NO_VALUE} / ${withUsTotalDays?.required}"

                    val requiredInstallmentCount =
                        level.requirements.firstOrNull { it.type == "active_orders" }?.requiredValue
                            ?: NO_VALUE

                    // The user's total order count is compared with the level's "active_orders"
                    // requirement.
                    val totalInstallment = viewModel.userInstallmentLevel?.totalOrdersCount ?: NO_VALUE

                    installmentCountAdapter.apply {
                        this.currentStep = totalInstallment
                        this.totalCount = requiredInstallmentCount
                        notifyDataSetChanged()
                    }

                    binding.installmentCountTv.text =
                        "${level.requirements.firstOrNull { it.type == "active_orders" }?.label} $totalInstallment / $requiredInstallmentCount"

                    binding.installmentCashbackTitle.text =
                        "${level.requirements.firstOrNull { it.type == "cashback" }?.label}"
                    binding.installmentCashbackTv.text =
                        "${level.requirements.firstOrNull { it.type == "cashback" }?.required}"

                    val currentOverdue =
                        viewModel.userInstallmentLevel?.nextDegreeData?.requirements?.firstOrNull { it.type == "max_overdue_days" }?.value?.toInt()
                            ?: NO_VALUE
                    binding.overdueTv.text =
                        "${currentOverdue} / ${level.requirements.firstOrNull { it.type == "max_overdue_days" }?.required}"
                    binding.maxOverDueTitle.text =
                        "${level.requirements.firstOrNull { it.type == "max_overdue_days" }?.label}"

                    val currentAccident =
                        viewModel.userInstallmentLevel?.nextDegreeData?.requirements?.firstOrNull { it.type == "accident" }?.value?.toInt()
                            ?: NO_VALUE

                    binding.installmentAccidentTitle.text =
                        "${level.requirements.firstOrNull { it.type == "accident" }?.label}"
                    binding.installmentAccidentTv.text =
                        "$currentAccident / ${level.requirements.firstOrNull { it.type == "accident" }?.required}"

                    val requiredPayment =
                        level.requirements.firstOrNull { it.type == "paid_amount" }?.requiredValue?.toString()
                            ?.toDoubleOrNull()
                            ?: 1.0

                    // A missing paid amount counts as 0.0, which gives 0 percent.
                    val currentPayment =
                        viewModel.userInstallmentLevel?.nextDegreeData?.requirements?.firstOrNull { it.type == "paid_amount" }?.value?.toDouble()
                            ?: 0.0

                    binding.totalPaymentAmountTv.text =
                        "${formatAmount((currentPayment.toInt()))} / ${
                            level.requirements.firstOrNull {
                                it.type == "paid_amount"
                            }
                                ?.required
                        }"

                    // A required amount of 0.0 is replaced by 1.0 to avoid dividing by zero.
                    // Example: 300000 paid of 1200000 gives 25. 1500000 paid gives 125, which is
                    // capped to 100.
                    val percent =
                        ((currentPayment / (if (requiredPayment == 0.0) 1.0 else requiredPayment)) * 100)
                            .let { if (it > 100) 100.0 else it }

                    // toInt truncates, so 33.9 percent shows as 33 in both the text and the bar.
                    binding.totalPaymentPercentTv.text = "${percent.toInt()} %"
                    binding.totalPaymentProgress.progress = percent.toInt()
                }
            }
        }
    }
}
