/*
 * Shows discounted products in a RecyclerView. Submitted lists are diffed first by product id and
 * then by Product equality. Each row shows the image, name, struck-through old price, current
 * price, discount percent and rating. It then sets its button text and card colour by how much
 * discount time is left. The row and its button each get their own listener object, built from a
 * number, the adapter and the product. Because holders are reused, bind restores the layout
 * defaults whenever no deadline applies.
 */
package uz.asaxiy.market.ui.home.weekly_products

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscountItemBinding
import uz.asaxiy.market.ui.basket.delivery_point.DialogClickListener2
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import androidx.core.content.ContextCompat
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.discountPercent
import uz.asaxiy.utill.formatDate

class WeeklyProductsAdapter(
    val onItemClick: (Product) -> Unit,
) : ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ProductViewHolder(binding, this)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bind(getItem(position))
    }

    class ProductViewHolder(
        private val binding: DiscountItemBinding,
        private val adapter: WeeklyProductsAdapter,
    ) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * Captured once at construction, before any bind changes them, so a reused row without a
         * deadline can get its original look back.
         */
        private val defaultButtonText = binding.buttonView.text
        private val defaultCardColor = binding.cardView.cardBackgroundColor

        fun bind(data: Product) {
            binding.image.loadImage(data.image)
            binding.nameView.text = data.name
            // The flag is OR-ed in, so binding the same view again keeps strike-through on instead
            // of toggling it.
            binding.oldPriceView.paintFlags = binding.oldPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.oldPriceView.text = data.oldPrice.formatPrice(itemView.context)
            binding.actualPriceView.text = data.trustPrice.formatPrice(itemView.context)
            binding.discountPercentView.text = data.oldPrice.discountPercent(data.trustPrice)
            binding.ratingView.text = data.rating.toString()

            itemView.setOnClickListener(SwitchClickListener(7, adapter, data))

            val toProductDetail = DialogClickListener2(3, adapter, data)

            binding.buttonView.setOnClickListener(toProductDetail)

            // A zero or negative discountTill means no deadline. The button text and card colour
            // are then reset to the layout's defaults.
            if (data.discountTill > 0L) {
                // discountTill is in seconds, the remaining time is compared in milliseconds
                when {
                    // Branch order matters: this one must come before the 24-hour case, because
                    // any time up to one hour is also under 24 hours. A deadline already passed
                    // gives a negative remainder and lands here too. For example, 40 minutes left
                    // is 2,400,000 ms, which is at most 3,600,000, so the row shows in_an_hour.
                    data.discountTill * 1000 - System.currentTimeMillis() <= 3600000 -> {
                        binding.buttonView.text = itemView.context.getString(R.string.in_an_hour)
                        binding.cardView.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.cinnabar),
                        )
                    }
                    // For more than 24 and up to 48 hours: for example, 30 hours left is
                    // 108,000,000 ms, which shows tomorrow on green.
                    data.discountTill * 1000 - System.currentTimeMillis() > 86400000 &&
                            data.discountTill * 1000 - System.currentTimeMillis() <= 172800000 -> {
                        binding.buttonView.text = itemView.context.getString(R.string.tomorrow)
                        binding.cardView.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.caribbeanGreen),
                        )
                    }
                    // Only times from just over one hour up to 24 hours reach this branch. For
                    // example, 90 minutes is 5,400,000 ms, which shows today.
                    data.discountTill * 1000 - System.currentTimeMillis() <= 86400000 -> {
                        binding.buttonView.text = itemView.context.getString(R.string.today)
                        binding.cardView.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.cinnabar),
                        )
                    }
                    else -> {
                        // More than 48 hours left shows the end date itself, formatted from
                        // discountTill.
                        binding.buttonView.text = data.discountTill.formatDate()
                        binding.cardView.setCardBackgroundColor(
                            ContextCompat.getColor(itemView.context, R.color.ic_launcher_blue_background),
                        )
                    }
                }
            } else {
                binding.buttonView.text = defaultButtonText
                binding.cardView.setCardBackgroundColor(defaultCardColor)
            }
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        /**
         * A matching id means the same row, even if its fields changed.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem.id == newItem.id

        /**
         * Product's equals decides whether a row with the same id needs rebinding.
         */
        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem == newItem
    }
}
