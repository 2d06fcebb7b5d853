/*
 * Shows products as list items through ListAdapter, which diffs each submitted list with
 * ProductDiffCallback and supplies rows to onBindViewHolder through getItem. Binding fills the
 * name, image, rating and favourite icon for every product, and the price, installment and
 * discount views only for available ones. Taps on the root and on the heart go to click-listener
 * objects that receive this adapter, and cart taps go to the optional listener.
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
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.basket.standard.order.MultiActionClickListener
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductActionClickListener
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

class ProductAdapter(val context: Context) :
        ListAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {
    val products = ArrayList<Product>()
    /**
     * Stays null until a caller sets it, and cart taps do nothing until then.
     */
    var listener: OnProductActionListener? = null

    inner class ProductViewHolder(val binding: ItemSimilarProductBinding) :
            RecyclerView.ViewHolder(binding.root) {}

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Products with equal names count as the same item, so a changed product with an
            // unchanged name is shown as an in-place update rather than a removal and an
            // insertion.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Content equality uses Product.equals, and any difference causes the row to be
            // rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
                ItemSimilarProductBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as ProductViewHolder
        val product: Product = getItem(position)
        with(holder.binding) {
            name.text = product.name

            image.loadImage(
                    product.image,
            )

            // Unavailable products hide every price-related view and the cart with INVISIBLE,
            // which keeps their layout space.
            if (product.isAvailable) {
                notAvailable.visibility = View.INVISIBLE
                actualPrice.visibility = View.VISIBLE
                cart.visibility = View.VISIBLE
                // The formatted trustPrice is followed directly by the R.string.som text, with no
                // separator added.
                actualPrice.text =
                        "${product.trustPrice.formatAmount()}${context.resources.getString(R.string.som)}"

                // The installment view shows minInstallment as given and is hidden when
                // hasInstallment is false.
                if (!product.hasInstallment) {
                    installmentPlanPrice.visibility = View.INVISIBLE
                } else {
                    installmentPlanPrice.visibility = View.VISIBLE
                    installmentPlanPrice.text = product.minInstallment
                }

                if (product.hasDiscount) hasDiscount.visibility = View.VISIBLE else hasDiscount.visibility = View.INVISIBLE
            } else {
                notAvailable.visibility = View.VISIBLE
                actualPrice.visibility = View.INVISIBLE
                installmentPlanPrice.visibility = View.INVISIBLE
                hasDiscount.visibility = View.INVISIBLE
                cart.visibility = View.INVISIBLE
            }

            rating.text = product.rating.toString()
            like.setImageResource(
                    if (product.isFavourite) R.drawable.ic_heart_filled_24
                    else R.drawable.ic_heart
            )

            // Product and position are captured when the row is bound.
            root.setOnClickListener(ProductActionClickListener(this@ProductAdapter, product, position, 1))

            like.setOnClickListener(
                    MultiActionClickListener(this@ProductAdapter, 1, product, holder)
            )

            cart.setOnClickListener { listener?.onItemClick(product) }
        }
    }

    interface OnProductActionListener {
        fun onItemClick(product: Product)
        fun onCartClick(product: Product)
        fun onFavouriteChanged(
                product: Product,
                isFavorite: Boolean,
                binding: ItemSimilarProductBinding
        )
    }

}
