/*
 * Shows numbered day cells whose count is totalCount, and the first completedCount cells are
 * enabled. Each holder is built by inflating the day layout and looking up its image and text
 * children. If either child is missing, creation throws with that view's resource name.
 * getItemCount and totalCount share the itemCount field.
 */
package uz.asaxiy.market.ui.profile.installment_level.small_things

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ImageFrameBinding
import uz.asaxiy.market.R

class InstallmentDayAdapter : RecyclerView.Adapter<InstallmentDayAdapter.DayViewHolder>() {
    @JvmField
    var itemCount = 0
    var completedCount = 0

    /** The number of days, as the level details set it. */
    var totalCount: Int
        get() = itemCount
        set(value) {
            itemCount = value
        }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val binding = holder.binding
        (binding.placeholderView as TextView).text = String.format("%02d", holder.absoluteAdapterPosition + 1)
        // With completedCount 7, days 01 to 07 are enabled and later days are disabled.
        binding.imageView.isEnabled = holder.absoluteAdapterPosition < completedCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_installment_day_with_us, parent, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.imageview
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageview)
        if (imageView != null) {
            // The id is switched before the second lookup, so the exception names whichever view
            // actually failed.
            missingId = R.id.monthTv
            val monthTv = ViewBindings.findChildViewById<TextView>(view, R.id.monthTv)
            if (monthTv != null) {
                // The cast throws ClassCastException if the layout's root is not a FrameLayout.
                return DayViewHolder(ImageFrameBinding(view as FrameLayout, imageView, monthTv, 1))
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    class DayViewHolder(val binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.frameLayout)
}
