/*
 * Shows basket products as RecyclerView rows, each with image, name, trust price and count.
 * submitList replaces the backing list and redraws every row. onCreateViewHolder inflates one
 * binding per row, and onBindViewHolder fills it from items at the same position.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.InstallmentCheckoutItemBinding

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage

class InstallmentCheckoutAdapter : RecyclerView.Adapter<InstallmentCheckoutAdapter.InstallmentCheckoutViewHolder>() {

    /**
     * Rows are read from this list by position and getItemCount returns its size, so submitList is
     * what keeps the view in step with it.
     */
    val items = ArrayList<BasketProduct>()

    inner class InstallmentCheckoutViewHolder(val binding: InstallmentCheckoutItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstallmentCheckoutViewHolder {
        return InstallmentCheckoutViewHolder(
            InstallmentCheckoutItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: InstallmentCheckoutViewHolder, position: Int) {
        when (holder) {
            is InstallmentCheckoutViewHolder -> {
                val product = items[position]
                holder.binding.apply {
                    image.loadImage(product.mainImage)
                    name.text = product.name
                    // The price shown is always trustPrice, formatted with the row's context.
                    specialPrice.text = product.trustPrice.formatPrice(holder.itemView.context)
                    tvProductCount.text =
                        holder.itemView.context.getString(R.string.count_of_product, product.count)
                }
            }
        }
    }

    /**
     * Clearing first makes this a replacement, not an append, so an empty list empties the view.
     */
    fun submitList(products: List<BasketProduct>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
