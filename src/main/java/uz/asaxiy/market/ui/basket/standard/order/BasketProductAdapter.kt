/*
 * Binds the checkout rows of basket products and lets the user change each row's count in place.
 * Each row shows a price layout chosen from trustPrice and actualPrice, plus an optional discount
 * percent. It also holds plus and minus buttons that change the item's count directly. After each
 * count change the row is rebound and the screen-level listener is called, so the caller can total
 * the order again.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBasketCheckoutBinding
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

class BasketProductAdapter : RecyclerView.Adapter<BasketProductAdapter.ProductViewHolder>() {

    /**
     * Filled by the caller; the adapter never signals changes to this list itself, so whoever
     * fills it must notify afterwards.
     */
    val items = ArrayList<BasketProduct>()
    /**
     * A single percent shared by all rows, shown only on rows whose product has isSpecialDiscount.
     */
    var discountPercent: Int? = null
    /** Told of each change of a row's count, so the screen can total the order again. */
    var listener: (() -> Unit)? = null
    /** Told of a row's discount tap. */
    var actionListener: ProductActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {

            // Image & name
            image.loadImage(item.mainImage)
            name.text = item.name

            // Prices
            val showComplex = item.trustPrice != 0L && item.trustPrice != item.actualPrice

            // The two-price layout is used only when trustPrice is set and differs from
            // actualPrice. For example, trustPrice 120000 with actualPrice 100000 shows
            // actualPrice and then trustPrice as the final price. trustPrice 0, or equal to
            // actualPrice, falls to the simple layout.
            if (showComplex) {
                // Old price
                if (item.hasDiscount) {
                    oldPrice.apply {
                        visibility = View.VISIBLE
                        text = "${item.oldPrice.formatAmount()}${
                            holder.itemView.context.resources.getString(R.string.som)
                        }"
                    }
                } else oldPrice.visibility = View.GONE
                // Actual price
                actualPrice.apply {
                    visibility = View.VISIBLE
                    text =
                        "${item.actualPrice.formatAmount()}${holder.itemView.context.resources.getString(R.string.som)}"
                }
                // A special discount with a positive discountPrice overrides trustPrice as the
                // final figure; a discountPrice of 0 is ignored.
                val finalPrice =
                    if (item.isSpecialDiscount && item.discountPrice > 0) item.discountPrice else item.trustPrice
                specialPrice.text =
                    "${finalPrice.formatAmount()}${holder.itemView.context.resources.getString(R.string.som)}"
            } else {
                // In the simple layout the oldPrice view is always hidden, and the actualPrice
                // view shows the old price instead when there is a discount.
                oldPrice.visibility = View.GONE
                // simple discount
                if (item.hasDiscount) {
                    actualPrice.apply {
                        visibility = View.VISIBLE
                        text =
                            "${item.oldPrice.formatAmount()}${holder.itemView.context.resources.getString(R.string.som)}"
                    }
                } else actualPrice.visibility = View.GONE

                // Same override as in the two-price layout, but the fallback here is actualPrice.
                val finalPrice =
                    if (item.isSpecialDiscount && item.discountPrice > 0) item.discountPrice else item.actualPrice
                specialPrice.text =
                    "${finalPrice.formatAmount()}${holder.itemView.context.resources.getString(R.string.som)}"
            }

            // Discount button
            if (item.isSpecialDiscount) discount.visibility = View.VISIBLE else discount.visibility =
                View.INVISIBLE

            // Discount Percent
            if (discountPercent != null && item.isSpecialDiscount) {
                // The discount string resource is used as a format pattern that receives the
                // shared percent.
                tvDiscountPercent.text =
                    String.format(root.context.getString(R.string.discount), discountPercent)
                tvDiscountPercent.visibility = View.VISIBLE
            } else tvDiscountPercent.visibility = View.INVISIBLE

            // Count & buttons
            count.text = item.count.toString()
            // Plus has no upper limit here; each tap adds one.
            plus.setOnClickListener { changeCount(holder, item, 1) }
            // The count never drops below one; a product leaves the order from the basket.
            minus.setOnClickListener { if (item.count > 1) changeCount(holder, item, -1) }
            // The discount tap is handed to SwitchClickListener with code 2, the adapter and this
            // holder.
            discount.setOnClickListener(SwitchClickListener(2, this@BasketProductAdapter, holder))
        }
    }

    /**
     * Changes the count on the item object itself, so the change is kept in items and shows up
     * wherever else the same object is held. The row is then rebound at its current adapter
     * position, and listener runs last, so a recalculation sees the new count.
     */
    private fun changeCount(holder: ProductViewHolder, item: BasketProduct, step: Int) {
        item.count += step
        notifyItemChanged(holder.bindingAdapterPosition)
        listener?.invoke()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Callbacks for count changes and discount taps, held in actionListener.
     */
    interface ProductActionListener {
        fun onIncreaseCount(product: BasketProduct)
        fun onDecreaseCount(product: BasketProduct)
        fun onDiscountClicked(button: AppCompatImageButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ItemBasketCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Inner, so the holder keeps a reference to its adapter.
     */
    inner class ProductViewHolder(val binding: ItemBasketCheckoutBinding) : RecyclerView.ViewHolder(binding.root)
}
