/*
 * Shows paged Product items as gallery cards in the favourites list and turns taps into calls on
 * an optional FavouriteActionListener. PagingDataAdapter diffs pages with FavouriteDiffCallback,
 * which matches rows by product id and redraws a row when the old and new products are not equal.
 * onBindViewHolder fills each card's image pager, its price or not-available state and its heart
 * icon, then wires the click handlers. A cart tap goes through FavouriteClickListener, which calls
 * back into actionListener. onViewRecycled hides the marker views, so a card reused for a product
 * without a marker does not keep the previous one.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProductGallerySearchBinding
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductImageAdapter
import uz.asaxiy.market.utils.applyCornerBadge
import uz.asaxiy.market.utils.setButtonTint
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.makeInvisible

class FavouriteAdapter(
    private val activity: FragmentActivity,
) : PagingDataAdapter<Product, FavouriteAdapter.FavouriteViewHolder>(FavouriteDiffCallback()) {

    /**
     * Callbacks the adapter fires; each one receives the product that was bound to the card when
     * it was tapped.
     */
    interface FavouriteActionListener {
        fun onFavouriteRemoved(product: Product)

        fun onAddToBasket(product: Product)

        fun onOpenDetails(product: Product)

        fun onCompareToggled(product: Product, selected: Boolean)
    }

    /**
     * Null by default; every call goes through ?. so taps are ignored until a listener is set.
     */
    var actionListener: FavouriteActionListener? = null

    private val items = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavouriteViewHolder(
        ItemProductGallerySearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        // getItem can return null for a placeholder row, and then the card is left as it was.
        val product = getItem(position) ?: return
        with(holder.binding) {
            productName.text = product.name

            // Falls back to the single main image, so the pager always gets at least one page:
            // images null or empty with image "x" gives listOf("x").
            val images = product.images.orEmpty().ifEmpty { listOf(product.image) }
            image.visibility = View.INVISIBLE
            vpImage.visibility = View.VISIBLE
            vpImage.adapter = ProductImageAdapter(
                items = images,
                orientation = Orientation.Gallery,
                context = activity,
                actionClickListener = { actionListener?.onOpenDetails(product) },
            )
            dotsIndicator.b(vpImage)

            with(root) {
                if (product.isAvailable) {
                    // Marker views are shown only when a marker exists; otherwise they stay as
                    // onViewRecycled left them.
                    product.marker?.let { marker ->
                        hasDiscount.text = marker.text
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, so marker colours must be in a format it accepts.
                        hasDiscount.setTextColor(Color.parseColor(marker.textColor))
                        hasDiscount.setBackgroundColor(Color.parseColor(marker.bgColor))
                        hasDiscountContainer.visibility = View.VISIBLE
                        hasDiscount.visibility = View.VISIBLE
                    }
                    notAvailable.visibility = View.INVISIBLE
                    actualPrice.visibility = View.VISIBLE
                    cart.visibility = View.VISIBLE
                    // Formatted trust price followed directly by the currency string, with no
                    // separator added.
                    actualPrice.text = "${product.trustPrice.formatAmount()}${context.resources.getString(R.string.som)}"
                    if (!product.hasInstallment) {
                        installmentPlanPrice.visibility = View.INVISIBLE
                    } else {
                        installmentPlanPrice.visibility = View.VISIBLE
                        installmentPlanPrice.text = product.minInstallment
                    }
                    product.cornerBadge.applyCornerBadge(tvInstallmentBadge)
                } else {
                    // An unavailable product hides its price, installment, marker and badge views
                    // and the cart button, so it cannot be sent to the basket from this card.
                    notAvailable.visibility = View.VISIBLE
                    actualPrice.visibility = View.INVISIBLE
                    installmentPlanPrice.visibility = View.INVISIBLE
                    hasDiscountContainer.visibility = View.INVISIBLE
                    tvInstallmentBadge.visibility = View.INVISIBLE
                    cart.visibility = View.INVISIBLE
                }
                rating.text = product.rating.toString()
                installmentPlanPrice.text = product.minInstallment
            }
            if (product.isFavourite) {
                likeButton.setImageResource(R.drawable.ic_heart_filled_24)
            }
            compareButton.setButtonTint(product.id)
            root.setOnClickListener { actionListener?.onOpenDetails(product) }
            likeButton.setOnClickListener { actionListener?.onFavouriteRemoved(product) }
            // Listeners are replaced on every bind, so they capture the product currently shown in
            // this card.
            cart.setOnClickListener(FavouriteClickListener(this@FavouriteAdapter, product, position))
            compareButton.setOnClickListener {
                // selected is always true here; notifyItemChanged then rebinds the row, which runs
                // setButtonTint with the product id again.
                actionListener?.onCompareToggled(product, true)
                notifyItemChanged(position)
            }
        }
    }

    override fun onViewRecycled(holder: FavouriteViewHolder) {
        super.onViewRecycled(holder)
        with(holder.binding) {
            hasDiscountContainer.makeInvisible()
            hasDiscount.makeInvisible()
        }
    }

    inner class FavouriteViewHolder(val binding: ItemProductGallerySearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FavouriteDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }
}
