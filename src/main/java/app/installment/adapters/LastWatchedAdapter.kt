/*
 * Shows recently viewed products through a ListAdapter, so rows come from the list passed to
 * submitList and are compared by DiffUtil. Each row fills a similar-product card and reports taps
 * on the card, the heart and the cart to one optional listener. The heart picture follows the
 * product's own isFavourite flag. The like or unlike choice sent on a tap depends on whether the
 * product is in items.
 */
package app.installment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSimilarProductBinding
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

/**
 * The products the user looked at last, in the similar-product card. items holds the ones liked
 * here, so a second tap on the heart takes the like back.
 */
class LastWatchedAdapter(val context: Context) :
    ListAdapter<LastWatchedProductDto, LastWatchedAdapter.LastWatchedViewHolder>(LastWatchedDiffCallback()) {
    /**
     * Only looked up here with contains, which relies on the product's equals. Whatever fills this
     * list decides what a heart tap asks for.
     */
    val items = ArrayList<LastWatchedProductDto>()
    /**
     * When null, taps on a row do nothing.
     */
    var listener: LastWatchedListener? = null

    inner class LastWatchedViewHolder(val binding: ItemSimilarProductBinding) : RecyclerView.ViewHolder(binding.root)

    class LastWatchedDiffCallback : DiffUtil.ItemCallback<LastWatchedProductDto>() {
        /**
         * Matching ids mark the same product, so a changed entry with the same id is updated in
         * place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: LastWatchedProductDto, newItem: LastWatchedProductDto) = oldItem.id == newItem.id
        /**
         * Uses the DTO's equals, so any change to a compared field triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: LastWatchedProductDto, newItem: LastWatchedProductDto) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LastWatchedViewHolder(ItemSimilarProductBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: LastWatchedViewHolder, position: Int) {
        val dto = getItem(position)
        with(holder.binding) {
            name.text = dto.name
            image.loadImage(dto.mainImage)
            rating.text = dto.rating.toString()
            // INVISIBLE rather than GONE keeps the row's layout the same whether the badge shows
            // or not.
            notAvailable.visibility = if (dto.isAvailable) View.INVISIBLE else View.VISIBLE
            // The formatted price and the som string are joined with no space between them.
            actualPrice.text = "${dto.trustPrice.formatAmount()}${context.resources.getString(R.string.som)}"
            installmentPlanPrice.text = dto.minInstallment
            installmentPlanPrice.visibility = if (dto.hasInstallment) View.VISIBLE else View.INVISIBLE
            hasDiscount.visibility = if (dto.hasDiscount) View.VISIBLE else View.INVISIBLE
            like.setImageResource(if (dto.isFavourite) R.drawable.ic_heart_filled_24 else R.drawable.ic_heart)
            root.setOnClickListener { listener?.onItemClick(dto) }
            // Sends true when the product is not in items, meaning like it, and false when it is.
            // The binding goes along so the listener can update this row's heart.
            like.setOnClickListener { listener?.onFavouriteClick(dto, !items.contains(dto), this) }
            cart.setOnClickListener { listener?.onCartClick(dto) }
        }
    }

    interface LastWatchedListener {
        fun onItemClick(dto: LastWatchedProductDto)
        fun onFavouriteClick(dto: LastWatchedProductDto, isFavourite: Boolean, binding: ItemSimilarProductBinding)
        fun onCartClick(dto: LastWatchedProductDto)
    }
}
