/*
 * Binds each Requirement to a row that shows either its completed layout or its progress layout,
 * depending on isDone. The progress layout shows value as a percentage of requiredValue. The title
 * and labels turn gray while a step is untouched. The adapter reads requirements directly for both
 * the count and binding, so assigning a new list takes effect only when rows are rebound.
 */
package uz.asaxiy.market.ui.profile.installment_level.small_things

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInstallmentCurrentStepBinding
import uz.asaxiy.domain.murobaha.dto.level.my.Requirement
import uz.asaxiy.market.R

class InstallmentCurrentStepAdapter : RecyclerView.Adapter<InstallmentCurrentStepAdapter.Vh>() {
    var requirements: List<Requirement> = emptyList()

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val steps = requirements[position]

        holder.binding.apply {
            completedLayout.isVisible = steps.isDone
            progressLayout.isVisible = !steps.isDone
            medalIv.isEnabled = steps.isDone

            steps.label.let {
                titleTv.text = it
            }
            // The starting 0 is always overwritten by the calculation below.
            var percentage = 0
            // Writes 1.0 into the Requirement itself when the requirement is zero, so the division
            // below never divides by zero. A null requiredValue falls back to 1f in the division
            // instead.
            if (steps.requiredValue == 0.0) steps.requiredValue = 1.0
            // percentage Calculate
            percentage = ((steps.value?.toFloat() ?: 0f) / (steps.requiredValue?.toFloat() ?: 1f) * 100).toInt()

            // A value of 3 against 4 required gives 75, and 2 of 3 truncates to 66. A null value
            // counts as 0. A value above the requirement gives more than 100, for example 150%,
            // while ProgressBar clamps the bar itself at its maximum.
            progressTv.text = "$percentage%"
            progress.progress = percentage

            // Bind color accordingly for result and progress of steps' (titleTv and progressTv)
            titleTv.setTextColor(if (percentage == 0 && !steps.isDone) holder.gray else holder.black)
            progressTv.setTextColor(if (percentage == 0 && !steps.isDone) holder.gray else holder.black)
            progressLabel.setTextColor(if (percentage == 0 && !steps.isDone) holder.gray else holder.black)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemInstallmentCurrentStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    override fun getItemCount() = requirements.size

    class Vh(val binding: ItemInstallmentCurrentStepBinding) : RecyclerView.ViewHolder(binding.root) {
        val black by lazy { binding.root.context.getColor(R.color.main_black_2) }
        val gray by lazy { binding.root.context.getColor(R.color.main_gray_4) }
    }
}
