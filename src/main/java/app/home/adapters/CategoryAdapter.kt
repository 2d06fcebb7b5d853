/*
 * Shows StoriesAndCategories items as image-and-title rows in a RecyclerView ListAdapter. Each
 * bind loads the image, sets the title and attaches an ItemClickListener of type 0, which calls
 * onItemClick with the item and its current adapter position. CategoryDiffCallback decides which
 * rows change when a new list is submitted.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitledRowBinding
import uz.asaxiy.domain.home.story.StoriesAndCategories
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

class CategoryAdapter(
    val onItemClick: (StoriesAndCategories, Int) -> Unit
) : ListAdapter<StoriesAndCategories, CategoryAdapter.CategoryViewHolder>(
    CategoryDiffCallback()
) {

    inner class CategoryViewHolder(val binding: TitledRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding =
            TitledRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category,
                parent, false)
            )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        with(holder.binding) {
            icon.loadImage(category.image)

            // Story items get an empty title set explicitly, so a recycled row never keeps a
            // previous category's name.
            titleText.text = if (!category.isStory)
                category.name
            else ""
        }

        // A new listener is made on every bind, so it always captures the item now shown in this
        // row.
        holder.itemView.setOnClickListener(
            ItemClickListener(this, category, holder, 0)
        )
    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<StoriesAndCategories>() {
        override fun areItemsTheSame(
            oldItem: StoriesAndCategories,
            newItem: StoriesAndCategories
        ): Boolean {
            // Rows are matched by id; their contents are then compared with equals to decide
            // whether to rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: StoriesAndCategories,
            newItem: StoriesAndCategories
        ): Boolean {
            return oldItem == newItem
        }
    }
}
