/*
 * Shows basket products for installment checkout in a RecyclerView and turns row taps into calls
 * on an external OnItemActionListener. Callers fill the public items list and notify the adapter
 * themselves. Checkbox and delete taps go through the shared InstallmentClickListener and
 * MultiActionClickListener, each with action code 0, which cast their owner back to this adapter.
 * Plus and minus call the listener directly.
 */
package uz.asaxiy.market.ui.basket.installment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemBasketInstallmentBinding
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.loadImage

class InstallmentBasketAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional receiver of row actions; while it is null, taps still flip selection and redraw the
     * row but report nothing.
     */
    var listener: OnItemActionListener? = null

    /**
     * Mutable backing list read by bind and getItemCount; any change needs a matching notify call
     * from the caller.
     */
    val items = ArrayList<BasketProduct>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        val binding = (holder as ProductViewHolder).binding
        with(binding) {
            loadImage(image, item.mainImage)
            name.text = item.name
            specialPrice.text = item.actualPrice.formatPrice(root.context)
            count.text = item.count.toString()

            checkBox.isChecked = item.isSelected
            checkBox.setOnClickListener(InstallmentClickListener(position, 0, item, this@InstallmentBasketAdapter))
            minus.setOnClickListener { listener?.onCountDecreased(item) }
            plus.setOnClickListener { listener?.onCountIncreased(item) }
            delete.setOnClickListener(MultiActionClickListener(0, this@InstallmentBasketAdapter, item))
            productLayout.setOnClickListener(SwitchClickListener(1, this@InstallmentBasketAdapter, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(ItemBasketInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ProductViewHolder(val binding: ItemBasketInstallmentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    interface OnItemActionListener {
        fun onProductDeleted(product: BasketProduct)
        fun onProductClick(id: Int)
        fun onCountIncreased(product: BasketProduct)
        fun onSelectionChanged(product: BasketProduct)
        fun onCountDecreased(product: BasketProduct)
    }

    /**
     * Returns a new list holding the same BasketProduct objects whose isSelected is true, in list
     * order, or an empty list if none are; for example, items A, B, C with only C checked yield
     * [C].
     */
    fun getSelectedProducts(): ArrayList<BasketProduct> {
        val selectedProducts = ArrayList<BasketProduct>()
        for (product in items) {
            if (product.isSelected) {
                selectedProducts.add(product)
            }
        }
        return selectedProducts
    }

}
