/*
 * Shows Category items in a RecyclerView. Each row is inflated from item_categories, and its image
 * and name views are found by id and wrapped in a DialogBinding. Binding a row sets the name,
 * loads mainImage into the image and forwards clicks on the row to listener. ListAdapter with
 * CategoryDiffCallback works out list changes and treats items with the same name as the same row.
 */
package app.category

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialogBinding
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

class CategoryAdapter :
    ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * The listener is read only when a row is clicked, so it can be set or replaced after rows are
     * bound. While it is null, clicks do nothing.
     */
    var listener: CategoryClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_categories, parent, false)
        // Binds the item's views by id, failing on the first missing one.
        var missingId = R.id.image
        val imageView = ViewBindings.findChildViewById(view, R.id.image) as ShapeableImageView?
        if (imageView != null) {
            missingId = R.id.name
            val nameView = ViewBindings.findChildViewById(view, R.id.name) as TextView?
            if (nameView != null) {
                val layout = view as FrameLayout
                val binding = DialogBinding(layout, imageView, nameView, 2)
                return CategoryViewHolder(binding)
            }
        }
        // missingId names the lookup that failed: image when the image view is absent, otherwise
        // name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val highlightItemHolder =
            holder as CategoryViewHolder
        val category = getItem(position)
        highlightItemHolder.binding.apply {
            // secondaryView and root are cast back to the concrete view types that
            // onCreateViewHolder found and inflated.
            primaryView.text = category.name
            (secondaryView as ShapeableImageView).loadImage(category.mainImage)
            (root as FrameLayout).setOnClickListener { listener?.onCategoryClick(category) }
        }
    }

    inner class CategoryViewHolder(
        val binding: DialogBinding
    ) : RecyclerView.ViewHolder(binding.root as FrameLayout)

    class CategoryDiffCallback :
        DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(
            oldItem: Category,
            newItem: Category
        ): Boolean {
            // Rows are matched by name alone, so DiffUtil treats two categories that share a name
            // as one item. Contents are then compared with full equality.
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
