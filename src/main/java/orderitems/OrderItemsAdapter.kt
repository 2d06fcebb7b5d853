/*
 * Shows an order's items in a RecyclerView, with one row per item showing its name, image and
 * quantity. Callers replace the whole list through submitItems or setList, which also set one
 * shared flag that shows or hides the rate button on every row. Clicks on a row's image or rate
 * button pass the item's productId to the optional listener; while no listener is set, clicks do
 * nothing.
 */
package orderitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSingleOrderStandardPurchaseProductBinding
import uz.asaxiy.domain.orders.dto.order.Item
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

class OrderItemsAdapter : RecyclerView.Adapter<OrderItemsAdapter.ItemViewHolder>() {
    val items = ArrayList<Item>()
    var rateVisible: Boolean = false
    var listener: ItemActionListener? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            name.text = item.productName
            image.loadImage(item.image)
            quantity.text = item.quantity.toString()
            rateProduct.isVisible = rateVisible
            // The listeners open the product by its id
            rateProduct.setOnClickListener {
                listener?.onRateClick(item.productId)
            }
            image.setOnClickListener {
                listener?.onProductClick(item.productId)
            }
        }
    }

    /** Shows an order's items; rateVisible shows each item's rate button. */
    fun submitItems(items: List<Item>, rateVisible: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        this.rateVisible = rateVisible
        // Every row is rebound because the rate flag applies to all rows, not only to changed
        // items.
        notifyDataSetChanged()
    }

    /**
     * The order's completed state is what decides whether the rate buttons show.
     */
    fun setList(items: List<Item>, isCompleted: Boolean) = submitItems(items, isCompleted)

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(val binding: ItemSingleOrderStandardPurchaseProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_order_standard_purchase_product, parent, false)
        return ItemViewHolder(ItemSingleOrderStandardPurchaseProductBinding.bind(view))
    }

    interface ItemActionListener {
        /**
         * The value passed here is the item's productId, not an adapter position.
         */
        fun onRateClick (position: Int)
        fun onProductClick (position: Int)
    }
}
