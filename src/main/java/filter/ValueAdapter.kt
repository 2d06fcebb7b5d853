/*
 * Draws one filter's values as selectable labels and toggles them on tap. Each bind styles a row
 * from the value's checked flag and attaches a ValueClickListener, which flips the flag, restyles
 * the row and reports both indices to the listener.
 */
package filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFilterInsideBinding
import uz.asaxiy.domain.home.product_list.dto.filter.Value
import uz.asaxiy.market.R

// position is the index of the parent filter in FilterAdapter
class ValueAdapter(val context: Context, val position: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val values = ArrayList<Value>()

    var listener: OnValueCheckedListener? = null

    /**
     * Here position is the value's index and shadows the constructor's filter index, which the
     * click listener reads as adapter.position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder as ValueViewHolder
        val value = values[position]
        val binding = holder.binding

        binding.name.text = value.value
        holder.bindValue(value)

        binding.name.setOnClickListener(ValueClickListener(value, holder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ValueViewHolder(ItemFilterInsideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ValueViewHolder(val binding: ItemFilterInsideBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindValue(value: Value) {
            val binding = binding
            binding.name.setSelected(value.checked)

            val attrsColor = TypedValue()

            // Resolving references fills resourceId with a color resource for unchecked values;
            // checked values instead get white text on a selected label.
            context.theme.resolveAttribute(R.attr.color_main_black_2_gray_5, attrsColor, true)

            val color = if (value.checked) R.color.white else attrsColor.resourceId
            binding.name.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    /**
     * filterPosition is the index in the outer filter list, and valuePosition is the index within
     * that filter's values.
     */
    interface OnValueCheckedListener {
        fun onValueChecked(filterPosition: Int, valuePosition: Int, checked: Boolean)
    }
}
