/*
 * Binds paged Product items into one of two row layouts, gallery or mosaic, chosen for every row
 * by the mutable orientation field rather than by position. onCreateViewHolder inflates the holder
 * for the view type, and onBindViewHolder sends it to bindGalleryView or bindMosaicView. Each bind
 * fills the image pager, prices, availability and badges, then attaches fresh click handlers that
 * report to the optional ProductActionListener. The favourites list is shared by all rows: each
 * bind syncs it with the product's isFavourite flag, and the toggle methods flip it together with
 * the heart icon. onViewRecycled hides the marker views so a reused holder does not carry a stale
 * marker into its next bind.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProductGallerySearchBinding
import databinding.ItemProductMosaicSearchBinding
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.installment.InstallmentClickListener
import uz.asaxiy.market.ui.basket.standard.order.ActionClickListener
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.product.FavoriteClickListener as CompareClickListener
import uz.asaxiy.market.utils.applyCornerBadge
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.setButtonTint
import uz.asaxiy.utill.hide

class ProductListByCategoryAdapter(
    private val context: Context,
    private val resizeImages: Boolean,
    private val activity: FragmentActivity,
) : PagingDataAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Read at bind time for every available product, so a change shows only on rows bound
     * afterwards.
     */
    var showNewBadge = false
    /**
     * Drives getItemViewType for all positions; rows already bound keep their layout until they
     * are bound again.
     */
    var orientation: Orientation = Orientation.Mosaic

    /**
     * Nullable, so every callback below is skipped while no listener is set.
     */
    var listener: ProductActionListener? = null

    /**
     * Products liked on screen, shared by all rows; contains and remove go through Product
     * equality, so an equal copy counts as the same entry.
     */
    val favourites = ArrayList<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the gallery one gets the mosaic holder.
        return when (viewType) {
            GalleryViewHolder.viewType -> {
                val binding = ItemProductGallerySearchBinding.inflate(LayoutInflater.from(parent.context), parent)
                GalleryViewHolder(binding)
            }
            else -> {
                val binding = ItemProductMosaicSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MosaicViewHolder(binding)
            }
        }
    }

    /**
     * Flips the icon and the membership together; for example, a product already in favourites
     * gets the empty heart and is removed, and a second call restores both.
     */
    fun toggleFavouriteGallery(product: Product, binding: ItemProductGallerySearchBinding) {
        if (favourites.contains(product)) {
            binding.like.setImageResource(R.drawable.ic_heart)
            favourites.remove(product)
        } else {
            binding.like.setImageResource(R.drawable.ic_heart_filled_24)
            favourites.add(product)
        }
    }

    fun toggleFavouriteMosaic(product: Product, binding: ItemProductMosaicSearchBinding) {
        if (favourites.contains(product)) {
            binding.like.setImageResource(R.drawable.ic_heart)
            favourites.remove(product)
        } else {
            binding.like.setImageResource(R.drawable.ic_heart_filled_24)
            favourites.add(product)
        }
    }

    /**
     * Ignores position, so every row has the same type, and a new orientation takes effect only
     * when rows are created or bound again.
     */
    override fun getItemViewType(position: Int): Int {
        return when (orientation) {
            Orientation.Gallery -> GalleryViewHolder.viewType
            Orientation.Mosaic -> MosaicViewHolder.viewType
        }
    }

    /**
     * The view type is recomputed from the current orientation, and the casts assume the holder
     * was created for that same orientation; a holder of the other kind would fail the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == GalleryViewHolder.viewType) {
            bindGalleryView(holder as GalleryViewHolder, position)
        } else {
            bindMosaicView(holder as MosaicViewHolder, position)
        }
    }

    private fun bindMosaicView(holder: MosaicViewHolder, position: Int) {
        val binding = holder.mosaicBinding
        // Replaces the pager's whole layout params with full width and a fixed height of 250 dp.
        if (resizeImages) {
            val finalHeight = dpToPx(250, context.resources.displayMetrics)
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalHeight)
            binding.vpImage.layoutParams = params
        }
        // getItem gives null for a page placeholder, and then no content or click handler is
        // bound, so the views keep whatever an earlier bind left in them.
        getItem(position)?.let { product ->
            binding.name.text = product.name
            // Mosaic shows the extra images alone and falls back to the single main image; with
            // image x and images [a, b] the pager gets [a, b], and with images empty it gets [x].
            val imageList: List<String> = if (product.images.isNullOrEmpty()) {
                arrayListOf(product.image)
            } else {
                product.images ?: ArrayList()
            }

            binding.vpImage.visibility = View.VISIBLE

            // A new image adapter is built on every bind; a tap on any page reports
            // onProductImageClick for this product.
            val productImageAdapter = ProductImageAdapter(
                imageList, orientation, activity,
            ) { listener?.onProductImageClick(product) }

            binding.vpImage.adapter = productImageAdapter
            binding.dotsIndicator.attachToPager(binding.vpImage)
            if (product.isAvailable) {
                applyCornerBadge(product.cornerBadge, binding.tvInstallmentBadge)
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse. Marker views are only shown here and are hidden again in onViewRecycled.
                product.marker?.let {
                    binding.hasDiscount.text = it.text
                    binding.hasDiscount.setTextColor(Color.parseColor(it.textColor))
                    binding.hasDiscount.setBackgroundColor(Color.parseColor(it.bgColor))
                    binding.hasDiscountContainer.visibility = View.VISIBLE
                    binding.hasDiscount.visibility = View.VISIBLE
                }

                binding.cart.visibility = View.VISIBLE
                binding.actualPrice.visibility = View.VISIBLE
                binding.notAvailable.visibility = View.INVISIBLE
                // oldPrice is INVISIBLE rather than GONE, so the row keeps its height whether or
                // not there is a discount.
                if (product.hasDiscount) {
                    binding.oldPrice.visibility = View.VISIBLE
                    binding.oldPrice.text = formatPrice(product.oldPrice, holder.itemView.context)
                } else {
                    binding.oldPrice.visibility = View.INVISIBLE
                }
                // trustPrice is the price shown as the actual price.
                binding.actualPrice.text = formatPrice(product.trustPrice, holder.itemView.context)

                if (product.hasInstallment) {
                    binding.installmentPlanPrice.visibility = View.VISIBLE
                    binding.installmentPlanPrice.text = product.minInstallment
                } else {
                    binding.installmentPlanPrice.visibility = View.INVISIBLE
                }
                if (showNewBadge) binding.newProduct.visibility = View.VISIBLE
                else binding.newProduct.visibility = View.INVISIBLE
            } else {
                // This branch hides oldPrice, as the gallery branch does.
                binding.notAvailable.visibility = View.VISIBLE
                binding.oldPrice.visibility = View.INVISIBLE
                binding.actualPrice.visibility = View.INVISIBLE
                binding.installmentPlanPrice.visibility = View.INVISIBLE
                binding.hasDiscountContainer.visibility = View.INVISIBLE
                binding.tvInstallmentBadge.visibility = View.GONE
                binding.cart.visibility = View.INVISIBLE
            }

            binding.rating.text = product.rating.toString()
            // The heart is filled when either the product's own flag or the local list says liked,
            // so a like made on screen survives a rebind even if isFavourite is still false.
            if (product.isFavourite || favourites.contains(product)) {
                binding.like.setImageResource(R.drawable.ic_heart_filled_24)
                // The set is an ArrayList, so the product is added only when it is not already
                // there.
                if (!favourites.contains(product)) favourites.add(product)
            } else {

                binding.like.setImageResource(R.drawable.ic_heart)
                favourites.remove(product)
            }

            // Handlers are replaced on each bind because holders are reused, and each one captures
            // the product and position of this bind.
            holder.itemView.setOnClickListener(ItemClickListener(this, product, position))
            binding.vpImage.setOnClickListener(ProductClickListener(this, product, position, 0))
            // ActionClickListener receives this adapter, the code 1, the product and the holder.
            binding.like.setOnClickListener(
                ActionClickListener(
                    this,
                    1,
                    product,
                    holder,
                ),
            )
            binding.compareButton.setButtonTint(product.id)
            binding.cart.setOnClickListener(ProductActionClickListener(this, product, position, 0))
            binding.compareButton.setOnClickListener(FavoriteClickListener(product, holder, this, position))
        }
    }

    private fun bindGalleryView(holder: GalleryViewHolder, position: Int) {
        val binding = holder.galleryBinding
        // Edits the existing params in place to a 160 dp square for both the static image and the
        // pager; requestLayout is needed because changing the params object alone does not trigger
        // a new layout pass.
        if (resizeImages) {
            val layoutParamsImage = binding.image.layoutParams
            val layoutParamsImagePager = binding.vpImage.layoutParams

            layoutParamsImage.width = dpToPx(160, context.resources.displayMetrics)
            layoutParamsImage.height = dpToPx(160, context.resources.displayMetrics)

            layoutParamsImagePager.width = dpToPx(160, context.resources.displayMetrics)
            layoutParamsImagePager.height = dpToPx(160, context.resources.displayMetrics)

            binding.image.requestLayout()
            binding.vpImage.requestLayout()
        }
        getItem(position)?.let { product ->
            binding.name.text = product.name
            // Unlike mosaic, gallery puts the main image first and then the extras; with image x
            // and images [a, b] the pager gets [x, a, b].
            val imageList: ArrayList<String> = if (product.images.isNullOrEmpty()) {
                arrayListOf(product.image)
            } else {
                val list = ArrayList<String>()
                list.add(product.image)
                list.addAll(product.images!!)
                list
            }

            // The static image is made INVISIBLE, so it keeps its space while the pager over it
            // shows the pictures.
            binding.image.visibility = View.INVISIBLE
            binding.vpImage.visibility = View.VISIBLE

            val productImageAdapter = ProductImageAdapter(
                imageList, orientation, activity,
            ) { listener?.onProductImageClick(product) }
            binding.vpImage.adapter = productImageAdapter
            binding.dotsIndicator.attachToPager(binding.vpImage)
            if (product.isAvailable) {
                product.marker?.let {
                    binding.hasDiscount.text = it.text
                    binding.hasDiscount.setTextColor(Color.parseColor(it.textColor))
                    binding.hasDiscount.setBackgroundColor(Color.parseColor(it.bgColor))
                    binding.hasDiscountContainer.visibility = View.VISIBLE
                    binding.hasDiscount.visibility = View.VISIBLE
                }

                // Same rules as the mosaic bind, except the corner badge is applied last.
                binding.notAvailable.visibility = View.INVISIBLE
                binding.actualPrice.visibility = View.VISIBLE
                binding.cart.visibility = View.VISIBLE
                binding.actualPrice.text = formatPrice(product.trustPrice, holder.itemView.context)
                if (!product.hasInstallment) {
                    binding.installmentPlanPrice.visibility = View.INVISIBLE
                } else {
                    binding.installmentPlanPrice.visibility = View.VISIBLE
                    binding.installmentPlanPrice.text = product.minInstallment
                }
                if (product.hasDiscount) {
                    binding.oldPrice.visibility = View.VISIBLE
                    binding.oldPrice.text = formatPrice(product.oldPrice, holder.itemView.context)
                } else {
                    binding.oldPrice.visibility = View.INVISIBLE
                }
                if (showNewBadge) binding.isNew.visibility = View.VISIBLE
                else binding.isNew.visibility = View.INVISIBLE

                applyCornerBadge(product.cornerBadge, binding.tvInstallmentBadge)
            } else {
                // The installment badge is GONE and frees its space, while the price and cart
                // views are INVISIBLE and keep theirs.
                binding.notAvailable.visibility = View.VISIBLE
                binding.actualPrice.visibility = View.INVISIBLE
                binding.oldPrice.visibility = View.INVISIBLE
                binding.installmentPlanPrice.visibility = View.INVISIBLE
                binding.hasDiscountContainer.visibility = View.INVISIBLE
                binding.tvInstallmentBadge.visibility = View.GONE
                binding.cart.visibility = View.INVISIBLE
            }

            binding.rating.text = product.rating.toString()
            // Same favourite sync as the mosaic bind.
            if (product.isFavourite || favourites.contains(product)) {
                binding.like.setImageResource(R.drawable.ic_heart_filled_24)
                if (!favourites.contains(product)) favourites.add(product)
            } else {
                binding.like.setImageResource(R.drawable.ic_heart)
                favourites.remove(product)
            }

            // Here the whole row gets an InstallmentClickListener built with the position, the
            // code 2, this adapter and the product, in place of the mosaic's ItemClickListener.
            holder.itemView.setOnClickListener(InstallmentClickListener(position, 2, this, product))
            binding.compareButton.setButtonTint(product.id)
            // Passes false when the product is already a favourite, true otherwise.
            binding.like.setOnClickListener {
                // The list is checked when the click happens, not when the row is bound, so the
                // flag reflects toggles made after binding.
                listener?.onGalleryFavouriteClick(product, !favourites.contains(product), holder.galleryBinding)
            }
            // In gallery rows, a cart tap sends the same callback as tapping an image.
            binding.cart.setOnClickListener { listener?.onProductImageClick(product) }
            // CompareClickListener is the FavoriteClickListener import renamed, built here with
            // the extra argument 1.
            binding.compareButton.setOnClickListener(
                CompareClickListener(
                    product, holder,
                    this, position, 1,
                ),
            )
        }
    }

    class GalleryViewHolder(val galleryBinding: ItemProductGallerySearchBinding) :
        RecyclerView.ViewHolder(galleryBinding.root) {
        companion object {
            /**
             * Returned by getItemViewType for every position while orientation is Gallery.
             */
            const val viewType: Int = 1
        }
    }

    class MosaicViewHolder(val mosaicBinding: ItemProductMosaicSearchBinding) :
        RecyclerView.ViewHolder(mosaicBinding.root) {
        companion object {
            /**
             * Returned by getItemViewType for every position while orientation is Mosaic.
             */
            const val viewType: Int = 2
        }
    }

    /**
     * Paging uses this to match old and new pages.
     */
    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows with the same id are treated as one item that moves or updates instead of being
         * removed and added.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Relies on Product's equals, so a change is detected only if that equals covers the
            // changed field.
            return oldItem == newItem
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only the marker views are reset; all other views are set again on every non-null bind.
        when (holder) {
            is GalleryViewHolder -> {
                holder.galleryBinding.hasDiscountContainer.hide()
                holder.galleryBinding.hasDiscount.hide()
            }
            is MosaicViewHolder -> {
                holder.mosaicBinding.hasDiscountContainer.hide()
                holder.mosaicBinding.hasDiscount.hide()
            }
        }
    }

    /**
     * Callbacks reached only through the nullable listener field, so none of them fire while it is
     * unset.
     */
    interface ProductActionListener {
        fun onProductImageClick(product: Product)
        fun onProductClick(product: Product)
        /**
         * inWish is the state the product is asked to move to: true when it is not in favourites
         * yet.
         */
        fun onGalleryFavouriteClick(product: Product, inWish: Boolean, binding: ItemProductGallerySearchBinding)
        fun onMosaicFavouriteClick(product: Product, inWish: Boolean, binding: ItemProductMosaicSearchBinding)
        fun onCartClick(product: Product, currentInCart: Boolean)
    }
}
