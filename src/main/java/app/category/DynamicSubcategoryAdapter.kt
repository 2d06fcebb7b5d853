/*
 * Lists Category items as rows inflated from item_dynamic_subcategory. Each row's arrow button and
 * name text are wrapped in a NoInternetDialogBinding. Binding sets only the name and sends clicks
 * on the holder's view to listener with that row's category, and no image is loaded. ListAdapter
 * handles list changes, matching rows by name and comparing them by full equality.
 */
package app.category

import android.view.ViewGroup
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.NoInternetDialogBinding
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.R

class DynamicSubcategoryAdapter :
    ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * The listener is read at click time, so it can change after binding. While it is null, clicks
     * are ignored.
     */
    var listener: CategoryClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_subcategory, parent, false)
        // Binds the item's views by id, failing on the first missing one.
        var missingId = R.id.arrow
        val button = ViewBindings.findChildViewById(view, R.id.arrow) as AppCompatImageButton?
        if (button != null) {
            missingId = R.id.name
            val nameView = ViewBindings.findChildViewById(view, R.id.name) as TextView?
            if (nameView != null) {
                val layout = view as ConstraintLayout
                val binding = NoInternetDialogBinding(layout, button, nameView, 1)
                return DynamicSubcategoryViewHolder(binding)
            }
        }
        // missingId is arrow when the button is absent, otherwise name, so the message names the
        // first view not found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val binding =
            holder as DynamicSubcategoryViewHolder
        val category = getItem(position)
        binding.binding.apply {
            title.text = category.name
            // The lambda captures this position's category. Each rebind of a recycled row replaces
            // the old click listener with one for the new item.
            contentView.setOnClickListener {
                listener?.onCategoryClick(
                    category
                )
            }
        }
    }

    inner class DynamicSubcategoryViewHolder(
        val binding: NoInternetDialogBinding
    ) : RecyclerView.ViewHolder(binding.contentView)

    class CategoryDiffCallback :
        DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(
            oldItem: Category,
            newItem: Category
        ): Boolean {
            // Matching by name alone means DiffUtil treats two categories sharing a name as one
            // row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: Category,
            newItem: Category
        ): Boolean {
            return oldItem == newItem
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }
}
