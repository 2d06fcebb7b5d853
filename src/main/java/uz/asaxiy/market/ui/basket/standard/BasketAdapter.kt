/*
 * Shows the basket's products in a RecyclerView and reports row actions back through a single
 * nullable listener. onCreateViewHolder inflates the row layout and builds its binding by looking
 * up each required child in turn. onBindViewHolder picks which prices to show and attaches fresh
 * click handlers. Selection is stored on each BasketProduct's isSelected flag, which the checkbox
 * toggles through BasketItemClickListener, and the filtering helpers read that same flag.
 * discountPercent is one value shared by every row, shown only on rows that are both selected and
 * special-discount.
 */
package uz.asaxiy.market.ui.basket.standard

import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import uz.asaxiy.market.ui.basket.address.ClickDispatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.ItemBasketStandardBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ActionClickListener
import uz.asaxiy.market.utils.DiscountTextView
import uz.asaxiy.market.utils.StrikeTextView
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.formatAmount

class BasketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list directly, so code that adds or removes items must notify the
     * adapter itself.
     */
    val products = ArrayList<BasketProduct>()
    /**
     * A null value hides the percent label on every row, whatever the row's flags are.
     */
    var discountPercent: Int? = null
    /**
     * Click paths that go through this field, including those in BasketActionClickListener and
     * BasketItemClickListener, do nothing while it is null.
     */
    var listener: BasketActionListener? = null

    /**
     * The children are checked one by one in a fixed order, and the first one missing aborts
     * creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_standard, parent, false)
        // id of the child view looked up last; reported when it is missing
        var missingId = R.id.actual_price
        val actualPrice = ViewBindings.findChildViewById<View>(view, R.id.actual_price) as DiscountTextView?
        if (actualPrice != null) {
            missingId = R.id.check_box
            val checkBox = ViewBindings.findChildViewById<View>(view, R.id.check_box) as MaterialCheckBox?
            if (checkBox != null) {
                missingId = R.id.count
                val count = ViewBindings.findChildViewById<View>(view, R.id.count) as TextView?
                if (count != null) {
                    missingId = R.id.counter_layout
                    if ((ViewBindings.findChildViewById<View>(view, R.id.counter_layout) as LinearLayout?) != null) {
                        missingId = R.id.delete
                        val delete = ViewBindings.findChildViewById<View>(view, R.id.delete) as AppCompatImageButton?
                        if (delete != null) {
                            missingId = R.id.discount
                            val discount = ViewBindings.findChildViewById<View>(view, R.id.discount) as AppCompatImageButton?
                            if (discount != null) {
                                missingId = R.id.image
                                val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ShapeableImageView?
                                if (image != null) {
                                    missingId = R.id.minus
                                    val minus = ViewBindings.findChildViewById<View>(view, R.id.minus) as AppCompatImageButton?
                                    if (minus != null) {
                                        missingId = R.id.name
                                        val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                                        if (name != null) {
                                            missingId = R.id.old_price
                                            val oldPrice = ViewBindings.findChildViewById<View>(view, R.id.old_price) as StrikeTextView?
                                            if (oldPrice != null) {
                                                missingId = R.id.plus
                                                val plus = ViewBindings.findChildViewById<View>(view, R.id.plus) as AppCompatImageButton?
                                                if (plus != null) {
                                                    // The inflated root is cast to ConstraintLayout, so
                                                    // a layout whose root is another view type fails
                                                    // here with ClassCastException.
                                                    val layout = view as ConstraintLayout
                                                    missingId = R.id.special_price
                                                    val specialPrice =
                                                        ViewBindings.findChildViewById<View>(view, R.id.special_price) as TextView?
                                                    if (specialPrice != null) {
                                                        missingId = R.id.tvDiscountPercent
                                                        val tvDiscountPercent =
                                                            ViewBindings.findChildViewById<View>(view, R.id.tvDiscountPercent) as MaterialTextView?
                                                        if (tvDiscountPercent != null) {
                                                            // The same root layout is passed twice, as the
                                                            // binding root and as rootLayout. The arguments must
                                                            // follow the binding constructor's parameter order.
                                                            return BasketViewHolder(
                                                                ItemBasketStandardBinding(
                                                                    layout, actualPrice, checkBox, count, delete,
                                                                    discount, image, minus, name, oldPrice, plus,
                                                                    layout, specialPrice, tvDiscountPercent
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null. For example, if the name view
        // is missing, missingId was set to R.id.name just before that lookup, and the message
        // reports that resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns BasketViewHolder, so this cast matches every holder
        // this adapter creates.
        holder as BasketViewHolder
        val item = products[position]
        with(holder.binding) {
            image.loadImage(item.mainImage)
            name.text = item.name
            // Reset first because a recycled holder keeps the visibility from its previous row.
            oldPrice.visibility = View.GONE
            val price: Long
            // The first branch applies when trustPrice is set and differs from actualPrice. For
            // example, with trustPrice 120, actualPrice 100, oldPrice 150 and a discount, the
            // struck label shows 150, the actual label shows 100, and price is 120. Without a
            // distinct trustPrice but with a discount, the actual label shows oldPrice and price
            // stays actualPrice. Otherwise the actual label is hidden.
            if (item.trustPrice != 0L && item.trustPrice != item.actualPrice) {
                if (item.hasDiscount) {
                    oldPrice.visibility = View.VISIBLE
                    oldPrice.text = formatAmount(item.oldPrice) +
                            root.context.resources.getString(R.string.som)
                } else {
                    oldPrice.visibility = View.GONE
                }
                price = item.trustPrice
                actualPrice.visibility = View.VISIBLE
                actualPrice.text = formatAmount(item.actualPrice) +
                        root.context.resources.getString(R.string.som)

            } else if (item.hasDiscount) {
                actualPrice.visibility = View.VISIBLE
                actualPrice.text = formatAmount(item.oldPrice) +
                        root.context.resources.getString(R.string.som)
                price = item.actualPrice
            } else {
                actualPrice.visibility = View.GONE
                price = item.actualPrice
            }
            // the special discount price replaces the regular one for selected items
            if (item.isSpecialDiscount && item.discountPrice > 0L && item.isSelected) {
                specialPrice.text = formatAmount(item.discountPrice) +
                        root.context.resources.getString(R.string.som)
            } else {
                specialPrice.text = formatAmount(price) +
                        root.context.resources.getString(R.string.som)
            }
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without it
            // keep the same layout.
            if (item.isSpecialDiscount) {
                discount.visibility = View.VISIBLE
            } else {
                discount.visibility = View.INVISIBLE
            }

            if (discountPercent != null && item.isSpecialDiscount && item.isSelected) {
                // The string resource is used as a format pattern, and the null check above
                // guarantees a number is substituted.
                tvDiscountPercent.text =
                    root.context.getString(R.string.discount).format(discountPercent)
                tvDiscountPercent.visibility = View.VISIBLE
            } else {
                tvDiscountPercent.visibility = View.INVISIBLE
            }
            // Every listener is reassigned on each bind because holders are recycled. Each
            // listener captures this bind's position and item.
            count.text = item.count.toString()
            checkBox.isChecked = item.isSelected
            // Type 0 flips item.isSelected, redraws this position, and then calls
            // onSelectionChanged.
            checkBox.setOnClickListener(BasketItemClickListener(position, 0, item, this@BasketAdapter))
            delete.setOnClickListener(ActionClickListener(1, this@BasketAdapter, item))
            // Type 0 of BasketActionClickListener sends this item to listener.onDetailsClick.
            plus.setOnClickListener(BasketActionClickListener(0, this@BasketAdapter, item))
            minus.setOnClickListener { listener?.onDeleteClick(item) }
            rootLayout.setOnClickListener(ClickDispatcher(1, this@BasketAdapter, item))
            discount.setOnClickListener { listener?.onDiscountInfoClick(discount) }
            // the dialog names the special-discount units reached and their percent
            tvDiscountPercent.setOnClickListener {
                // The total is counted when tapped, not when bound. For example, selected
                // special-discount rows with counts 2 and 3 send 5, together with the current
                // discountPercent.
                listener?.onDiscountPercentChanged(getSpecialDiscountProducts().sumOf { it.count }, discountPercent)
            }
        }
    }

    /**
     * A new list is returned, but it holds the same product objects, so changing a flag on them
     * changes the adapter's rows too.
     */
    fun getSpecialDiscountProducts(): ArrayList<BasketProduct> {
        return ArrayList(products.filter { it.isSelected && it.isSpecialDiscount })
    }

    /**
     * The result is a copy holding the same products, like getSpecialDiscountProducts, and an
     * empty basket gives an empty list.
     */
    fun getSelectedProducts(): ArrayList<BasketProduct> {
        return ArrayList(products.filter { it.isSelected })
    }

    /**
     * Every row is rebound at once, and unlike a checkbox tap, no onSelectionChanged call is made
     * for the changed products.
     */
    fun setAllSelected(selected: Boolean) {
        products.forEach { it.isSelected = selected }
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    inner class BasketViewHolder(val binding: ItemBasketStandardBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter and the click-listener classes call these methods only through the nullable
     * listener field.
     */
    interface BasketActionListener {
        fun onDetailsClick(product: BasketProduct)
        fun onQuantityChanged(position: Int)
        fun onDeleteClick(product: BasketProduct)
        fun onSelectionChanged(product: BasketProduct)
        fun onDiscountClick(product: BasketProduct)
        fun onDiscountInfoClick(button: AppCompatImageButton)
        fun onDiscountPercentChanged(position: Int, percent: Int?)
    }

}
