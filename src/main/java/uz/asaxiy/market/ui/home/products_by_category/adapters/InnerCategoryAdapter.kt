/*
 * Shows category rows in a RecyclerView that can be cut to four rows and expanded again, with the
 * last shown row acting as the toggle. The adapter keeps its own visibleCategories list.
 * MultiClickListener edits that list and expandState, then resubmits the list. getItemCount reads
 * expandState to decide how many rows appear. Two extra Category rows, with ids Int.MAX_VALUE - 1
 * for collapse and Int.MAX_VALUE for more, serve as the toggles, and their labels follow the
 * stored language preference.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCategoryProductListBinding
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.R
import uz.asaxiy.utill.sharedPreferences

class InnerCategoryAdapter : ListAdapter<Category, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    /**
     * Called with the tapped category for every row except the toggle row; while it is null, taps
     * on ordinary rows do nothing.
     */
    var onCategorySelected: ((Category) -> Unit)? = null

    // 0: all items without a toggle, 1: expanded, 2: collapsed to four items
    var expandState = -1

    var visibleCategories = ArrayList<Category>()

    /**
     * Built once on first use, so its label keeps the language stored at that moment; the click
     * listener finds it again by its id.
     */
    val collapseItem = lazy {
        Category(
            "",
            Int.MAX_VALUE - 1,
            "",
            "",
            if (sharedPreferences.getString("language", "uz") == "uz") {
                "Kamroq"
            } else {
                "Меньше"
            },
            "",
            "",
            "",
            false
        )
    }

    /**
     * Builds a new row on each call, with the count read from visibleCategories at that moment:
     * ten real categories give 10 - 4 + 1 = 7, the rows hidden behind the three kept ahead of it.
     */
    fun createMoreItem(): Category = Category(
        "",
        Int.MAX_VALUE,
        "",
        "",
        if (sharedPreferences.getString("language", "uz") == "uz") {
            "Yana " + (visibleCategories.size - 4 + 1)
        } else {
            "Еще " + (visibleCategories.size - 4 + 1)
        },
        "",
        "",
        "",
        false
    )

    class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = false

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = false
    }

    /**
     * Any other state, including the initial -1, shows four rows. An empty visibleCategories shows
     * nothing, even if currentList holds items.
     */
    override fun getItemCount(): Int {
        if (visibleCategories.isEmpty()) return 0
        return if (expandState == 0) {
            currentList.size
        } else if (expandState == 1) {
            currentList.size
        } else {
            4
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryProductListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(getItem(position))
    }

    inner class CategoryViewHolder(
        val binding: ItemCategoryProductListBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) = with(binding.root) {
            text = category.name

            setOnClickListener(
                MultiClickListener(
                    owner = this@CategoryViewHolder,
                    mode = 0,
                    context = this@InnerCategoryAdapter,
                    data = category
                )
            )

            // Only the last shown row gets an arrow, and never in state 0; other rows clear any
            // drawable that a recycled view may still carry.
            if (absoluteAdapterPosition != itemCount - 1 || expandState == 0) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return@with
            }

            when (expandState) {
                1 -> this.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up_small,
                    0
                )

                2 -> this.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down_small,
                    0
                )

                else -> return@with
            }
        }
    }
}
