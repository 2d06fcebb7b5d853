/*
 * Binds a list of installment levels into rows, each with an icon, the capitalized name drawn in
 * the level's own color, a progress bar with a percent label, and five medals. Each row is judged
 * by comparing its degreeId with currentDegreeId. Higher levels show a lock, 0 progress and no
 * medals. The current level shows currentProgress, with medals lit in 20-point bands. Lower levels
 * show 100 and all medals. Both fields are read only at bind time, so rows already bound keep the
 * old look until they are rebound. A row click passes its item to onItemClick.
 */
package uz.asaxiy.market.ui.profile.installment_level

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemClientDegreeBinding
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.capitalize

class ClientDegreeAdapter : ListAdapter<InstallmentLevel, ClientDegreeAdapter.Vh>(
    DB()
) {

    var onItemClick: ((InstallmentLevel) -> Unit)? = null
    /**
     * With the default of 0, every level with a positive id counts as above the current one and is
     * drawn locked.
     */
    var currentDegreeId = 0
    /**
     * Truncated with toInt when bound, so 57.9 shows as 57.
     */
    var currentProgress: Double = 0.0

    override fun onBindViewHolder(holder: Vh, position: Int) {
        // Stays 100 only for levels below the current one, which count as fully passed.
        var progress = 100

        val item = getItem(position)

        // Calculate progressbar value according to current degree
        item.run {
            if (degreeId > currentDegreeId) {
                progress = 0
            } else if (item.degreeId == currentDegreeId) {
                progress = currentProgress.toInt()
            }
        }

        // Bind views
        holder.binding.apply {
            image.loadImage(item.degreeIcon)
            title.text = item.degreeName.capitalize()
            // Color.parseColor throws IllegalArgumentException when degreeColor is not a color
            // string it can parse.
            title.setTextColor(Color.parseColor(item.degreeColor))

            topLockIv.isVisible = item.degreeId > currentDegreeId
            topMedalIv.isVisible = item.degreeId <= currentDegreeId

            // Inside this block the local Int shadows the binding's progress bar, so the bar is
            // reached through this@apply.
            progress.run {
                this@apply.progress.progress = this
                leftDataTv.text = "$this %"
            }

            // Managing medals in horizontal linear layout
            if (item.degreeId == currentDegreeId) {
                // The thresholds are 0, 20, 40, 60 and 80, each strictly exceeded: progress 45
                // lights medals 1 to 3, while exactly 20 lights only medal 1.
                medal1Iv.isEnabled = progress > 0
                medal2Iv.isEnabled = progress > 100 / 5
                medal3Iv.isEnabled = progress > 100 / 5 * 2
                medal4Iv.isEnabled = progress > 100 / 5 * 3
                medal5Iv.isEnabled = progress > 100 / 5 * 4
            } else if (item.degreeId < currentDegreeId) {
                medal1Iv.isEnabled = true
                medal2Iv.isEnabled = true
                medal3Iv.isEnabled = true
                medal4Iv.isEnabled = true
                medal5Iv.isEnabled = true
            } else {
                medal1Iv.isEnabled = false
                medal2Iv.isEnabled = false
                medal3Iv.isEnabled = false
                medal4Iv.isEnabled = false
                medal5Iv.isEnabled = false
            }

            // Hidden for levels below the current one, and for the current level when its progress
            // truncates to exactly 100.
            leftTv.isVisible = progress != 100
            // Gray covers levels above the current one and a current level whose progress
            // truncates to 0.
            leftTv.setTextColor(if (progress == 0) holder.gray else holder.black)
            leftDataTv.setTextColor(if (progress == 0) holder.gray else holder.black)
        }

        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val binding = ItemClientDegreeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Vh(binding)
    }

    class Vh(val binding: ItemClientDegreeBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Resolved once per holder on first use, then reused across binds.
         */
        val gray by lazy { binding.root.context.getColor(R.color.main_gray_4) }
        val black by lazy { binding.root.context.getColor(R.color.main_black_2) }
    }

    class DB : DiffUtil.ItemCallback<InstallmentLevel>() {
        override fun areItemsTheSame(oldItem: InstallmentLevel, newItem: InstallmentLevel): Boolean {
            // Rows are matched by degreeId, and a changed field within the same id only redraws
            // that row.
            return oldItem.degreeId == newItem.degreeId
        }

        override fun areContentsTheSame(oldItem: InstallmentLevel, newItem: InstallmentLevel): Boolean {
            return oldItem == newItem
        }
    }
}
