/*
 * Draws a row of step markers whose count is totalCount. Each marker whose position is below
 * currentStep gets the active drawable, and the rest get the inactive one. getItemCount and
 * totalCount both read the same itemCount field. Neither setter refreshes the list.
 */
package uz.asaxiy.market.ui.profile.installment_level.small_things

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualViewBinding
import uz.asaxiy.market.R

class InstallmentCountAdapter : RecyclerView.Adapter<InstallmentCountAdapter.CountViewHolder>() {

    /**
     * Exposed as a plain Java field, and it is also the value behind totalCount.
     */
    @JvmField
    var itemCount: Int = 0

    var currentStep = 0

    /** The number of steps, as the level details set it. */
    var totalCount: Int
        get() = itemCount
        set(value) {
            itemCount = value
        }

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        val id = holder.absoluteAdapterPosition
        (holder.binding.secondView as ImageView).setImageResource(
            if (id < currentStep) {
                R.drawable.ic_installment_count_active
            } else {
                R.drawable.ic_installment_count_inactive
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_client_installment_count, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root is not an ImageView.
        val imageView = view as ImageView
        // The inflated root is the image itself
        return CountViewHolder(DualViewBinding(imageView, imageView, 0))
    }

    override fun getItemCount(): Int {
        return itemCount
    }

    class CountViewHolder(val binding: DualViewBinding) : RecyclerView.ViewHolder(binding.root)
}
