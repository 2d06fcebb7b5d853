/*
 * Shows basket products as selectable RecyclerView rows with image, name, a price in som and a
 * count. setItems replaces the backing list and redraws every row. Each bind reads the product at
 * its position and shows the counter only when isFromBasket is set. It also attaches minus and
 * plus listeners, each given the adapter, the product and the bound position.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SelectableItemBinding

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.installment.InstallmentClickListener
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

class StandardCheckoutAdapter(
    val isFromBasket: Boolean
) : RecyclerView.Adapter<StandardCheckoutAdapter.StandardCheckoutViewHolder>() {

    val items = ArrayList<BasketProduct>()
    inner class StandardCheckoutViewHolder(val binding: SelectableItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Replaces the whole list, and an empty list clears the view.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<BasketProduct>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StandardCheckoutViewHolder {
        return StandardCheckoutViewHolder(
            SelectableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: StandardCheckoutViewHolder, position: Int) {
        when (holder) {
            is StandardCheckoutViewHolder -> {
                val product = items[position]
                holder.binding.apply {
                    // The counter controls show only for basket orders and are hidden otherwise.
                    if (isFromBasket) counterLayout.visibility = View.VISIBLE
                    else counterLayout.visibility = View.GONE
                    image.loadImage(product.mainImage)
                    name.text = product.name
                    specialPrice.text = buildString {
                        // trustPrice is shown when it is non-zero and differs from actualPrice.
                        // For example, trust 120000 with actual 100000 shows 120000, and trust 0
                        // shows actualPrice.
                        append(
                            if (product.trustPrice != 0L && product.trustPrice != product.actualPrice) product.trustPrice.formatAmount()
                            else product.actualPrice.formatAmount()
                        )
                        // The som label is appended directly after the formatted amount.
                        append(holder.itemView.context.resources.getString(R.string.som))
                    }
                    count.text = product.count.toString()
                    // Minus uses InstallmentClickListener; plus uses ProductClickListener, whose
                    // onClick is empty.
                    minus.setOnClickListener(InstallmentClickListener(this@StandardCheckoutAdapter, product,position))
                    plus.setOnClickListener(ProductClickListener(this@StandardCheckoutAdapter, product,position))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
