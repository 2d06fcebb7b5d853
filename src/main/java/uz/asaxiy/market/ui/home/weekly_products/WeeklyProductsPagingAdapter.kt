/*
 * Shows pages of discounted products as cards. Each card has an image, name, current and
 * struck-through old price, discount percent, rating, and a button whose label and card colour
 * show how soon the discount ends. Paging supplies the items and DiffUtil matches them by id.
 * onItemClick receives the product when either the card or its button is tapped. Every bind of a
 * real product writes both the button text and the card colour, so a recycled holder doesn't keep
 * another product's countdown label.
 */
package uz.asaxiy.market.ui.home.weekly_products

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountItemBinding
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.discountPercent
import uz.asaxiy.utill.formatDate

/**
 * onItemClick is called from both click listeners set in bindDynamical, with the product bound at
 * that moment.
 */
class WeeklyProductsPagingAdapter(
    val onItemClick: ((Product) -> Unit),
) :
    PagingDataAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {
    class ProductViewHolder(val binding: DiscountItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * This is read once when the holder is created, before any bind has changed the button, so
         * it keeps the layout's own text for the no-deadline case.
         */
        val defaultButtonText: CharSequence = binding.buttonView.text
        /**
         * Likewise, this is the card's background colour as inflated, restored whenever
         * discountTill is zero or less.
         */
        val defaultCardColor = binding.cardView.cardBackgroundColor
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * viewType is not consulted, so every holder is a ProductViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(getBinding(parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only ProductViewHolder is ever created by onCreateViewHolder, so this cast holds for
        // every holder the adapter binds.
        bindDynamical(holder as ProductViewHolder, item)
    }

    private fun bindDynamical(
        holder: ProductViewHolder,
        item: Product?
    ) {
        // getItem can return null for a paging placeholder; in that case the holder is hidden
        // until a real product is bound to it.
        holder.itemView.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        item?.let {
            val binding = holder.binding
            binding.image.loadImage(item.image)
            binding.nameView.text = item.name
            binding.actualPriceView.text =
                item.trustPrice.formatPrice(holder.itemView.context)
            binding.discountPercentView.text =
                discountPercent(item.oldPrice, item.trustPrice)
            binding.ratingView.text = item.rating.toString()
            binding.oldPriceView.apply {
                // OR-ing keeps the existing paint flags, and setting the strike-through bit again
                // on a recycled view changes nothing.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = item.oldPrice.formatPrice(holder.itemView.context)
            }
            // The whole card and the button both open the same product.
            holder.itemView.setOnClickListener {
                onItemClick(item)
            }
            binding.buttonView.setOnClickListener {
                onItemClick(item)
            }
            // discountTill is in seconds, the thresholds below are in milliseconds
            if (item.discountTill > 0) {
                // Branches are checked in order and the first match wins, so each one only covers
                // time left beyond the previous limit. A deadline already in the past gives a
                // negative difference and lands in the first branch. Example: 90 minutes left is
                // 5,400,000 ms, which is over 3,600,000 but under 86,400,000, so it shows "today".
                when {
                    item.discountTill * 1000 - System.currentTimeMillis() <= 3600 * 1000 -> {
                        binding.buttonView.text = holder.itemView.context.getString(R.string.in_an_hour)
                        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.cinnabar))
                    }

                    item.discountTill * 1000 - System.currentTimeMillis() <= 24 * 3600 * 1000 -> {
                        binding.buttonView.text = holder.itemView.context.getString(R.string.today)
                        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.cinnabar))
                    }

                    // 48 hours is 172,800,000 ms. Example: 30 hours left is 108,000,000 ms, past
                    // the 86,400,000 limit of "today", so the card shows "tomorrow" in a different
                    // colour.
                    item.discountTill * 1000 - System.currentTimeMillis() <= 48 * 3600 * 1000 -> {
                        binding.buttonView.text = holder.itemView.context.getString(R.string.tomorrow)
                        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.caribbeanGreen))
                    }

                    else -> {
                        // More than 48 hours away, so the actual end date is shown instead of a
                        // relative label.
                        binding.buttonView.text = item.discountTill.formatDate()
                        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.ic_launcher_blue_background))
                    }
                }
            } else {
                // With no deadline, the text and colour captured at creation are restored, because
                // a recycled holder may still carry another product's label and red or green card.
                binding.buttonView.text = holder.defaultButtonText
                binding.cardView.setCardBackgroundColor(holder.defaultCardColor)
            }
        }
    }

    private fun getBinding(parent: ViewGroup) =
        DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent)

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        // Identity is the id alone; areContentsTheSame then decides whether a matched row needs
        // rebinding.
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Any difference reported by Product's equals makes the matched row rebind.
            return oldItem == newItem
        }
    }
}
