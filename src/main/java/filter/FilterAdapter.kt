/*
 * Shows filters as a title over a flexbox row of selectable values drawn by a nested ValueAdapter.
 * Each bind builds a new inner adapter, fills it with that filter's values and passes on the
 * current listener and the filter's index, so value taps report their filter.
 */
package filter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import decoration.SpacingItemDecoration
import app.ui.binding.ItemFilterBinding
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.market.ui.home.dpToPx

class FilterAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read at bind time and copied into each inner adapter, so set it before rows are bound.
     */
    var listener: ValueAdapter.OnValueCheckedListener? = null

    val filters = ArrayList<Filter>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as FilterViewHolder
        val filter = filters[position]
        val binding = holder.binding

        binding.title.setText(filter.optionName)

        val adapter = ValueAdapter(context, position)

        val recyclerView = binding.rvInside
        recyclerView.adapter = adapter

        val values = filter.values
        adapter.values.clear()
        // This copies references, so toggling a value's checked flag also changes the Value held
        // by this filter.
        adapter.values.addAll(values)
        adapter.notifyDataSetChanged()

        // Recycled rows keep their decorations, so adding one only when none exist stops spacing
        // from stacking on each rebind.
        if (recyclerView.itemDecorationCount == 0)
            recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(4, context.resources.displayMetrics), 1, false))


        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        recyclerView.layoutManager = flexboxLayoutManager

        adapter.listener = listener
        recyclerView.adapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterViewHolder(ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    inner class FilterViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root)
}
