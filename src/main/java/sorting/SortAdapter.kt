/*
 * Shows sort options as coloured text rows. The highlight follows each Sort's mutable isEnabled
 * flag, which setSelected rewrites across the whole list. A tap reports the Sort and its current
 * adapter position to listener. The adapter never calls notify, so callers must refresh it after
 * setSelected.
 */
package sorting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.market.R

/** The sort orders of a list, shown in its sort dialog; the chosen one (isEnabled) is highlighted. */
class SortAdapter(private val items: List<Sort>) : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    /**
     * onSortSelectedListener reads and writes this same field, so setting either one replaces the
     * other.
     */
    var listener: OnSortSelectedListener? = null

    /** The same listener, under the name the orders list sets. */
    var onSortSelectedListener: OnSortSelectedListener?
        get() = listener
        set(value) {
            listener = value
        }

    interface OnSortSelectedListener {
        fun onSortSelected(sort: Sort, position: Int)
    }

    /** The listener as the contracts' sort sheet takes it: the tapped row's position. */
    interface OnItemClickListener : OnSortSelectedListener {
        fun onItemClick(position: Int, cid: Int)

        /**
         * Adapts the sort callback by passing the position as both arguments, so cid equals the
         * position and is not an id read from the Sort.
         */
        override fun onSortSelected(sort: Sort, position: Int) = onItemClick(position, position)
    }

    /** Marks the sort at [position] as the chosen one. */
    fun setSelected(position: Int) = items.forEachIndexed { i, sort -> sort.isEnabled = i == position }

    class SortViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The item layout's root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SortViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sort, parent, false) as TextView
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val sort = items[position]
        holder.name.text = sort.name
        holder.name.setTextColor(
            ContextCompat.getColor(holder.name.context, if (sort.isEnabled) R.color.app_main_blue else R.color.black)
        )
        // The position is read at tap time. bindingAdapterPosition is -1 while the row is being
        // removed.
        holder.itemView.setOnClickListener { listener?.onSortSelected(sort, holder.bindingAdapterPosition) }
    }
}
