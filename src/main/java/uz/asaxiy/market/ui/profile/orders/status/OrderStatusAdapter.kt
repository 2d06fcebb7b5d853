/*
 * Renders an order's tracking stages as a vertical timeline: each row shows a stage name, a check
 * mark tinted by whether the stage is done, and connector lines that are tinted done only when
 * both neighbouring stages are done. Rows whose stage has sub-statuses show an arrow. When the
 * row's layout position is in expandedPositions, they also show a nested list filled by
 * SubStatusAdapter. Row clicks go to ActionClickListener together with this adapter and the
 * holder. submitList replaces the stages and collapses every row, and holders are kept out of
 * recycling so the view changes made while binding stay with their row.
 */
package uz.asaxiy.market.ui.profile.orders.status

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.domain.orders.dto.track.Status
import uz.asaxiy.market.R
import app.ui.binding.OrderStatusItemBinding
import uz.asaxiy.market.databinding.OrderSubstatusBinding
import uz.asaxiy.market.ui.ActionClickListener

class OrderStatusAdapter : RecyclerView.Adapter<OrderStatusAdapter.OrderStatusViewHolder>() {

    /**
     * Backing list that getItemCount and all binding read; neighbours are also looked up here to
     * colour the connector lines.
     */
    val statuses: MutableList<OrderStatus> = mutableListOf()
    /**
     * Layout positions of the rows that are currently expanded; submitList empties it because
     * those positions would then refer to a different list.
     */
    val expandedPositions: MutableSet<Int> = mutableSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        val binding = OrderStatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = OrderStatusViewHolder(binding)
        // Clicks anywhere on the row are routed through ActionClickListener, which receives this
        // adapter and the holder.
        viewHolder.itemView.setOnClickListener(ActionClickListener(15, this, viewHolder))
        return viewHolder
    }

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        // Expansion, the first/last checks and the neighbour lookup use the holder's layout
        // position, while the stage itself is read with the position argument.
        val safePosition = holder.layoutPosition
        val isExpanded = expandedPositions.contains(safePosition)

        val binding = holder.binding
        val arrowIcon = binding.arrowDown
        val subContainer = binding.subStatusContainer

        if (isExpanded) {
            arrowIcon.setImageResource(R.drawable.ic_arrow_up_small)

            subContainer.visibility = android.view.View.VISIBLE
        } else {
            arrowIcon.setImageResource(R.drawable.ic_arrow_down_small)
            subContainer.visibility = android.view.View.GONE
        }

        binding.apply {
            val status = statuses[position]
            statusName.text = status.stageName
            dateView.text = ""

            // A null or empty statusList hides the arrow and never builds a nested list, so the
            // force unwrap below only runs on a non-empty list.
            val noSubList = status.statusList.isNullOrEmpty()
            if (noSubList) {
                arrowDown.visibility = android.view.View.GONE
            } else {
                arrowDown.visibility = android.view.View.VISIBLE
                if (isExpanded) {
                    // The nested adapter is created only once per holder, from the statusList
                    // bound at that time; later binds of the same holder reuse it.
                    var subAdapter = subStatusContainer.adapter as? SubStatusAdapter
                    if (subAdapter == null) {
                        subAdapter = SubStatusAdapter(status.statusList!!)
                        subStatusContainer.adapter = subAdapter
                        subStatusContainer.layoutManager =
                            LinearLayoutManager(subStatusContainer.context)
                    }
                    if (subContainer.adapter == null) {
                        subContainer.adapter = subAdapter
                    }
                }
            }

            val colorDoneState = root.context.getColor(R.color.teal_200)
            val colorUndoneState = root.context.getColor(R.color.blue_gray_300)

            subStatusContainer.visibility = if (isExpanded) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }

            // The first row has no line above and the last row has none below; with a single
            // stage, both lines are hidden.
            if (safePosition == 0) {
                lineTop.visibility = android.view.View.GONE
            }
            if (safePosition == statuses.size - 1) {
                lineBottom.visibility = android.view.View.GONE
            }

            val isDone = status.isDone
            checkView.backgroundTintList =
                ColorStateList.valueOf(if (isDone) colorDoneState else colorUndoneState)

            // getOrNull gives null outside the list, so a missing neighbour at either end counts
            // as not done. Example: for stages done, done, not done, row 1 gets a done top line
            // and an undone bottom line.
            val previousState = statuses.getOrNull(safePosition - 1)
            val nextState = statuses.getOrNull(safePosition + 1)
            val isPrevDone = previousState?.isDone == true && isDone
            val isNextDone = nextState?.isDone == true && isDone

            lineTop.backgroundTintList =
                ColorStateList.valueOf(if (isPrevDone) colorDoneState else colorUndoneState)
            lineBottom.backgroundTintList =
                ColorStateList.valueOf(if (isNextDone) colorDoneState else colorUndoneState)
        }
    }

    override fun getItemCount(): Int = statuses.size

    /** Shows the stages of another order, all collapsed. */
    fun submitList(list: List<OrderStatus>) {
        // The list is changed in place, and then every row is rebound.
        statuses.clear()
        statuses.addAll(list)
        expandedPositions.clear()
        notifyDataSetChanged()
    }

    class OrderStatusViewHolder(val binding: OrderStatusItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Keeps RecyclerView from putting this holder in its recycled pool, so views that were
            // hidden or given a nested adapter during binding are not reused for another stage.
            setIsRecyclable(false)
        }
    }

    /**
     * Lists each sub-status of one stage as a title-and-date row, using a list fixed at
     * construction.
     */
    class SubStatusAdapter(
        private val statuses: List<Status>
    ) : RecyclerView.Adapter<SubStatusAdapter.SubStatusViewHolder>() {

        class SubStatusViewHolder(val binding: OrderSubstatusBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SubStatusViewHolder {
            val binding = OrderSubstatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubStatusViewHolder(binding)
        }

        override fun onBindViewHolder(holder: SubStatusViewHolder, position: Int) {
            // An out-of-range position leaves the row as inflated instead of throwing.
            statuses.getOrNull(position)?.let {
                holder.binding.apply {
                    titleView.text = it.statusName
                    dateView.text = it.date
                }
            }
        }

        override fun getItemCount(): Int = statuses.size
    }
}
