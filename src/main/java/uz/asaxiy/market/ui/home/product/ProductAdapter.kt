/*
 * Binds paged Product items into home product rows, and sends each row's taps to a
 * ProductClickListener. Each bind sets the row's price, discount, installment and availability
 * views from the product, and sets favourite and basket styling from two pieces of adapter state.
 * favouriteProducts is shared with the click handler: binding adds or removes products, and
 * favourite taps toggle them. basketProductIds is a plain property read only while binding, so
 * changing it does not restyle rows that are already shown. Click listeners are reset on every
 * bind, so a reused holder always reports the product it shows now.
 */
package uz.asaxiy.market.ui.home.product

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import databinding.ItemProductHomeBinding

import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.applyCornerBadge
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.setButtonTint
import uz.asaxiy.utill.discountPercent
import uz.asaxiy.utill.makeInvisible

/**
 * ProductDiffCallback lets PagingDataAdapter dispatch row changes by id and by equality.
 */
class ProductAdapter() : PagingDataAdapter<Product, ProductAdapter.ProductViewHolder>(
    ProductAdapter.ProductDiffCallback()) {
    /**
     * Membership uses Product's equals, the same test areContentsTheSame uses, so an updated copy
     * of a product is not matched by a stale entry.
     */
    val favouriteProducts: ArrayList<Product> = ArrayList()

    /**
     * A row whose product id is in this list gets the "go to the basket" styling from
     * showInBasket; other rows get the default basket button.
     */
    var basketProductIds: List<Int> = emptyList()
    /**
     * While null, taps on every row do nothing.
     */
    var listener: ProductClickListener? = null

    inner class ProductViewHolder(val binding: ItemProductHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The basket button switches to the selected background and blue text, and a cart icon is
         * tinted blue with SRC_IN, which keeps the icon's shape and replaces its colour. If the
         * drawable cannot be loaded, icon is null and the start drawable is cleared.
         */
        fun showInBasket() {
            binding.layoutBasketButton.setBackgroundResource(R.drawable.basket_button_selected_bg)
            binding.tvBasketButton.setTextColor(
                itemView.context.getColor(R.color.app_main_blue_new)
            )
            binding.tvBasketButton.text =
                itemView.context.getString(R.string.go_to_the_basket)
            val icon = getDrawable(itemView.context, R.drawable.ic_cart_filled_2)
            icon?.let {
                val filter = PorterDuffColorFilter(
                    itemView.context.getColor(R.color.app_main_blue_new),
                    PorterDuff.Mode.SRC_IN
                )
                val drawable = icon
                drawable.colorFilter = filter
            }

            binding.tvBasketButton.setCompoundDrawablesWithIntrinsicBounds(
                icon,
                null,
                null,
                null
            )
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // PagingDataAdapter returns null for a placeholder, and the row is then left as it was.
        val product = getItem(position)
        product?.let {
            with(holder) {
                binding.apply {
                    name.text = it.name
                    image.loadImage(it.image)
                    val isAvailable: Boolean = it.isAvailable
                    // show or hide fields depending on product availability
                    if (isAvailable) {
                        layoutBasketButton.visibility = View.VISIBLE
                        rating.visibility = View.VISIBLE
                        notAvailable.visibility = View.INVISIBLE
                        actualPrice.visibility = View.VISIBLE
                        // Nothing here hides the marker when it is null; onViewRecycled resets the
                        // marker views for reuse instead. Color.parseColor throws
                        // IllegalArgumentException on a colour string it cannot parse.
                        if (it.marker != null) {
                            hasDiscount.text = it.marker!!.text
                            hasDiscount.setTextColor(Color.parseColor(it.marker!!.textColor))
                            hasDiscount.setBackgroundColor(Color.parseColor(it.marker!!.bgColor))
                            hasDiscountContainer.visibility = View.VISIBLE
                            hasDiscount.visibility = View.VISIBLE
                        }
                        // The percentage is computed from oldPrice against trustPrice, and
                        // oldPrice is shown with a strike-through. The or keeps any paint flags
                        // already set.
                        if (it.hasDiscount) {
                            discountPercent.visibility = View.VISIBLE
                            discountPercent.text =
                                discountPercent(it.oldPrice, it.trustPrice)
                            oldPrice.text = it.oldPrice.formatPrice(holder.itemView.context)
                            oldPrice.paintFlags =
                                oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            oldPrice.visibility = View.VISIBLE
                        } else {
                            discountPercent.visibility = View.INVISIBLE
                            oldPrice.visibility = View.INVISIBLE
                        }
                        actualPrice.text = it.trustPrice.formatPrice(holder.itemView.context)
                        if (!it.hasInstallment) installmentPlanPrice.visibility = View.INVISIBLE
                        else {
                            installmentPlanPrice.visibility = View.VISIBLE
                            installmentPlanPrice.text = it.minInstallment
                        }
                        applyCornerBadge(it.cornerBadge, tvInstallmentBadge)
                    } else {
                        notAvailable.visibility = View.VISIBLE
                        actualPrice.visibility = View.INVISIBLE
                        tvInstallmentBadge.visibility = View.GONE
                        oldPrice.visibility = View.INVISIBLE
                        installmentPlanPrice.visibility = View.INVISIBLE
                        hasDiscount.visibility = View.INVISIBLE
                        layoutBasketButton.visibility = View.INVISIBLE
                        hasDiscountContainer.visibility = View.INVISIBLE
                        discountPercent.visibility = View.INVISIBLE
                        rating.visibility = View.INVISIBLE
                    }
                    // The rating text is set for every row; the view is made visible again in the
                    // available branch and hidden for unavailable rows.
                    rating.text = it.rating.toString()

                    // A row shows as favourite when the product's own flag or the local list says
                    // so, and the list is brought in line with what is shown. For example, a
                    // product with isFavourite true that is not in the list is added and gets the
                    // filled heart.
                    if (it.isFavourite || favouriteProducts.contains(it)) {
                        like.setImageResource(R.drawable.ic_heart_filled_24)
                        if (!favouriteProducts.contains(it)) favouriteProducts.add(it)
                    } else {
                        like.setImageResource(R.drawable.ic_heart)
                        favouriteProducts.remove(it)
                    }
                    if (basketProductIds.contains(it.id)) holder.showInBasket()
                    else {
                        layoutBasketButton.setBackgroundResource(R.drawable.basket_button_default_bg)
                        tvBasketButton.setTextColor(
                            holder.itemView.context.getColor(R.color.white)
                        )
                        tvBasketButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_cart_filled_2,
                            0,
                            0,
                            0
                        )
                        tvBasketButton.text =
                            holder.itemView.context.getString(R.string.to_the_basket)
                    }
                    compareButton.setButtonTint(it.id)


                    // Each lambda captures it, the product bound this time, which replaces the
                    // listeners set by an earlier bind of this holder.
                    holder.itemView.setOnClickListener { _ -> listener?.onProductClick(it) }
                    compareButton.setOnClickListener { _ -> listener?.onGuestAction(it, true) }
                    // checked is computed at tap time and is the state being requested: true when
                    // the product is not yet in favouriteProducts.
                    like.setOnClickListener { _ ->
                        listener?.onFavouriteClick(
                            it,
                            !favouriteProducts.contains(it),
                            this
                        )
                    }
                    layoutBasketButton.setOnClickListener { _ ->
                        listener?.onAddToBasketClick(it)
                    }
                }
            }
        }
    }

    /**
     * The marker container and text are hidden on recycling, because binding only shows them when
     * a marker is present and never hides them.
     */
    override fun onViewRecycled(holder: ProductViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.apply {
            hasDiscountContainer.makeInvisible()
            hasDiscount.makeInvisible()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        return ProductViewHolder(
            ItemProductHomeBinding.inflate(LayoutInflater.from(
                parent.context),
                parent,
                false)
        )
    }

    /**
     * Two products are the same row when their ids match; the row is redrawn when equals reports a
     * difference.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
            oldItem.id == newItem.id
    }

    /**
     * Row taps are reported through these callbacks. onGuestAction is called for the compare
     * button, and onFavouriteClick also gets the row binding so that the heart can be updated in
     * place.
     */
    interface ProductClickListener {
        fun onFavouriteClick(
            product: Product,
            checked: Boolean,
            view: ItemProductHomeBinding,
        )

        fun onGuestAction(product: Product, checked: Boolean)
        fun onProductClick(product: Product)
        fun onAddToBasketClick(product: Product)
    }
}
