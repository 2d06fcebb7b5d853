/*
 * Handles clicks from three screens in one listener, and mode decides how owner, context and data
 * are cast. In mode 0, an ordinary category row reports its category, while the last row switches
 * InnerCategoryAdapter between expanded and collapsed by editing its visibleCategories, notifying
 * the changed ranges and resubmitting the list. Mode 1 either opens card payment with a stored URL
 * or shows a balance bottom sheet. Any other mode toggles a product in the compare adapter.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import app.ui.binding.DialogNasiyaBalanceBinding
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.compare.model.ProductItem
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.ClickDispatcher
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.compare.CompareProductAdapter
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.getCachedMe

class MultiClickListener(
    val owner: Any,
    val mode: Int,
    val context: Any,
    val data: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val owner = owner as InnerCategoryAdapter.CategoryViewHolder
                val context = context as InnerCategoryAdapter
                val data = data as Category

                // This is the same toggle-row test as bind, so only the row that shows the arrow
                // changes the state.
                if (owner.absoluteAdapterPosition != context.itemCount - 1 || context.expandState == 0) {
                    context.onCategorySelected?.invoke(data)
                    return
                }

                Unit.apply {
                    when (context.expandState) {
                        1 -> {
                            // Example: ten categories plus the collapse row make 11 rows. Removing
                            // the collapse row leaves 10, the more row added at index 3 reads 7,
                            // and the list is back to 11, so 11 - 4 = 7 rows are reported removed
                            // from index 3.
                            context.expandState = 2

                            context.visibleCategories.removeAt(
                                context.visibleCategories.indexOfFirst {
                                    context.collapseItem.value.id == it.id
                                }
                            )
                            context.visibleCategories.add(3, context.createMoreItem())
                            // The removed range starts after the three kept rows; getItemCount
                            // then reports 4 in state 2, and the row left at index 3 shows "more".
                            context.notifyItemRangeRemoved(3, context.visibleCategories.size - 4)
                            context.notifyItemChanged(3)
                        }

                        2 -> {
                            context.expandState = 1

                            // The more row is found by the id of a freshly built one. Removing it
                            // and appending the collapse row keeps 11 rows, and 11 - 3 = 8 rows
                            // from index 3 are reported as inserted.
                            context.visibleCategories.removeAt(
                                context.visibleCategories.indexOfFirst {
                                    context.createMoreItem().id == it.id
                                }
                            )
                            context.visibleCategories.add(context.collapseItem.value)
                            context.notifyItemRemoved(3)
                            context.notifyItemRangeInserted(3, context.visibleCategories.size - 3)
                        }

                        else -> return
                    }
                    context.submitList(context.visibleCategories)
                }
            }

            1 -> {
                // The owner holds an optional payment URL. When one is set, it is passed under the
                // key "url" to payWithCardFragment and the sheet given as data is closed.
                val owner = owner as Ref.ObjectRef<String>
                val context = context as NasiyaFragment
                val data = data as BottomSheetDialog
                if (owner.element != null) {
                    val bundle = Bundle().apply {
                        putString("url", owner.element)
                    }

                    NavHostFragment.findNavController(context).navigate(
                        R.id.payWithCardFragment,
                        bundle,
                        null
                    )
                    data.dismiss()
                } else {
                    // Without a URL, the cached balance fills both the formatted label, which ends
                    // with the sum_code string, and the editable amount field of a new sheet.
                    val balance = getCachedMe().balance
                    val dialog = BottomSheetDialog(context.requireContext(), R.style.BottomSheetDialogStyle)
                    data.dismiss()
                    val dialogView =
                        context.layoutInflater.inflate(R.layout.dialog_nasiya_balance, null, false)
                    val dialogBinder = DialogNasiyaBalanceBinding.bind(dialogView)

                    dialog.setContentView(dialogView)

                    dialogBinder.tvAmount.text =
                        "${formatAmount(balance)} ${context.getString(R.string.sum_code)}"
                    dialogBinder.amount.setText(balance.toString())

                    dialog.show()

                    dialogBinder.backBtn.setOnClickListener(ClickDispatcher(6, dialog, data))
                    dialogBinder.tvPayment.setOnClickListener(com.skydoves.balloon.b_2(8, dialogBinder, context))
                    data.dismiss()
                }
            }

            else -> {
                // Here the owner is the compare adapter, the context is the product, and the data
                // is its holder. The callback gets the reverse of the product's membership in
                // favouriteIds, so a listed id sends false; with no onFavouriteClick set, the tap
                // is ignored.
                val adapter = owner as CompareProductAdapter
                val product = context as ProductItem
                val holder = data as CompareProductAdapter.ProductViewHolder

                val isCompared = adapter.favouriteIds.contains(product.id)
                val callback = adapter.onFavouriteClick ?: return
                callback(product, !isCompared, holder.binding)
            }
        }
    }
}
