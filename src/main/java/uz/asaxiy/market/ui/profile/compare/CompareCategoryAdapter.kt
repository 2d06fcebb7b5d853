/*
 * Shows one card per compared characteristic: its title, then one numbered row per value. New data
 * replaces the whole list and redraws every card, and each bind rebuilds a card's rows.
 */
package uz.asaxiy.market.ui.profile.compare

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import databinding.CompareDataItemBinding
import databinding.CompareDataListItemBinding

internal class CompareCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var categories = emptyList<CompareCharacterModel>()

    /**
     * The property setter for categories already has the JVM name setCategories, so this method
     * needs another one.
     */
    @JvmName("showCategories")
    fun setCategories(list: List<CompareCharacterModel>) {
        categories = list
        notifyDataSetChanged()
    }

    /**
     * Holders are marked non-recyclable, so a card's inflated rows are not reused at another
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        CompareDataListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply { setIsRecyclable(false) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = categories[position]

        holder as CategoryViewHolder
        with(holder.binding) {
            productIdView.text = category.title
            // Clearing first stops rows from an earlier bind piling up under the new ones.
            listView.removeAllViews()
            category.list.forEachIndexed { index, item ->
                listView.addView(
                    CompareDataItemBinding.inflate(
                        LayoutInflater.from(holder.itemView.context),
                        null,
                        false
                    ).apply {
                        // Numbering starts at 1, so the value at index 0 shows as "1.".
                        numberView.text = "${index + 1}."
                        textView.text = item
                    }.root
                )
            }
        }
    }

    override fun getItemCount() = categories.size

    class CategoryViewHolder(
        val binding: CompareDataListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
