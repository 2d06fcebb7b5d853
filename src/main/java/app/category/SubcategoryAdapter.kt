/*
 * Lists Category items as rows from item_subcategory, each holding an arrow button, an image and a
 * name wrapped in an AvatarItemBinding. Binding a row loads mobileImage into the image, sets the
 * name and sends row clicks to listener. When fixedSize is set, the image is first resized to 100
 * by 100 dp using the given context's display metrics. ListAdapter handles list changes, matching
 * rows by name and comparing them by full equality.
 */
package app.category

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AvatarItemBinding
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.loadImage

class SubcategoryAdapter(
    val context: Context,
    val fixedSize: Boolean
) : ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * The listener is read when a row is clicked. While it is null, clicks are ignored.
     */
    var listener: CategoryClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subcategory, parent, false)
        // Binds the item's views by id, failing on the first missing one.
        var missingId = R.id.arrow
        val button = ViewBindings.findChildViewById(view, R.id.arrow) as AppCompatImageButton?
        if (button != null) {
            missingId = R.id.image
            val imageView = ViewBindings.findChildViewById(view, R.id.image) as ShapeableImageView?
            if (imageView != null) {
                missingId = R.id.name
                val nameView = ViewBindings.findChildViewById(view, R.id.name) as TextView?
                if (nameView != null) {
                    val layout = view as ConstraintLayout
                    val binding = AvatarItemBinding(layout, button, imageView, nameView)
                    return SubcategoryViewHolder(binding)
                }
            }
        }
        // missingId holds the last id looked up, so the message names arrow, image or name,
        // whichever was absent first.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val binding =
            (holder as SubcategoryViewHolder).binding
        // fixedSize is set once per adapter, so either every row's image gets the 100 dp sides or
        // none is touched. requestLayout makes the changed width and height take effect on a row
        // that was already laid out.
        if (fixedSize) {
            val layoutParams =
                binding.avatarImage.layoutParams
            layoutParams.width = 100.dpToPx(
                context.resources.displayMetrics
            )
            layoutParams.height = 100.dpToPx(
                context.resources.displayMetrics
            )
            binding.avatarImage.requestLayout()
        }
        val category = getItem(position)
        binding.apply {
            nameText.text = category.name
            // This loads mobileImage, unlike CategoryAdapter, which loads mainImage.
            avatarImage.loadImage(category.mobileImage)
            (rootView as ConstraintLayout).setOnClickListener {
                listener?.onCategoryClick(category)
            }
        }
    }

    inner class SubcategoryViewHolder(
        val binding: AvatarItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)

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
