package uz.asaxiy.market.ui.profile.compare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CompareProductItemBinding

import uz.asaxiy.domain.compare.model.ProductItem
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

internal class CompareProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val products = arrayListOf<ProductItem>()
    val favouriteIds = arrayListOf<Int>()

    var onItemClick: ((ProductItem) -> Unit)? = null
    var onRemoveClick: ((ProductItem) -> Unit)? = null
    var onFavouriteClick: ((ProductItem, Boolean, CompareProductItemBinding) -> Unit)? = null

    /** The products shown, under the name the compare screen reads them by. */
    val items: List<ProductItem> get() = products

    fun setProducts(list: List<ProductItem>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws the card's heart after a tap: a favourite becomes none, and the other way round. */
    fun setFavouriteProduct(item: ProductItem, binding: CompareProductItemBinding) {
        if (favouriteIds.remove(item.id)) binding.like.setImageResource(R.drawable.ic_heart)
        else {
            favouriteIds.add(item.id)
            binding.like.setImageResource(R.drawable.ic_heart_filled_24)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(
        CompareProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply { setIsRecyclable(false) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]

        holder as ProductViewHolder

        holder.binding.photoView.loadImage(product.mainImage)
        // The label uses list position, so the second card reads as the product string followed by
        // " 2".
        holder.binding.productIdView.text = holder.binding.root.context.getString(R.string.product) +
            " ${position + 1}"
        holder.binding.nameView.text = product.name

        with(holder.binding.oldPrice) {
            // A zero old price means there is no discount, so the struck-out price is hidden.
            if (product.oldPrice == 0) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = product.oldPrice.formatAmount()
            }
        }

        holder.binding.tvPrice.text = product.actualPrice.formatPrice(holder.itemView.context)
        holder.binding.rating.text = product.vote.toString()

        holder.binding.removeButton.setOnClickListener {
            onRemoveClick?.invoke(product)
        }
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(product)
        }

        // favouriteIds is kept in step with what is drawn: a product flagged favourite by the
        // server is added, and one neither flagged nor tracked is removed.
        if (product.isFavourite || favouriteIds.contains(product.id)) {
            holder.binding.like.setImageResource(R.drawable.ic_heart_filled_24)
            // The id is added only once, however often a favourite product is bound.
            if (!favouriteIds.contains(product.id)) favouriteIds.add(product.id)
        } else {
            holder.binding.like.setImageResource(R.drawable.ic_heart)
            favouriteIds.remove(product.id)
        }
        holder.binding.like.setOnClickListener {
            // The state is read at click time, not bind time, so changes made to favouriteIds
            // after binding are seen; a product not yet favourite is added.
            onFavouriteClick?.invoke(product, !favouriteIds.contains(product.id), holder.binding)
        }
    }

    override fun getItemCount() = products.size

    class ProductViewHolder(
        val binding: CompareProductItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
