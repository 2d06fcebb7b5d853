/*
 * Routes a tap to one of three actions chosen by viewType, casting its loosely typed constructor
 * arguments to the types that action needs. For the two list cases it passes the item, the
 * inverted favourite flag and the row binding to the adapter's listener. Otherwise it shows the
 * Click amount dialog or a toast, then clears the fragment's inAppPayment flag.
 */
package uz.asaxiy.market.ui.home.product

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.ProfileFragment
import app.installment.adapters.LastWatchedAdapter

/**
 * In the payment case, adapter holds a MerchantPaymentStatus, item the ProfileFragment and holder
 * the BottomSheetDialog; wrong types throw ClassCastException.
 */
internal class ProductActionClickListener(
    private val adapter: Any,
    private val viewType: Int,
    private val item: Any,
    private val holder: Any
) : View.OnClickListener {

    // viewType 0: product list, 1: last watched list, otherwise the Click payment option in the profile
    override fun onClick(v: View?) {
        when (viewType) {
            1 -> {
                adapter as LastWatchedAdapter
                item as LastWatchedProductDto
                holder as LastWatchedAdapter.LastWatchedViewHolder
                val isFavorite = adapter.items.contains(item)
                adapter.listener?.onFavouriteClick(item, !isFavorite, holder.binding)
            }
            0 -> {
                adapter as ProductAdapter
                item as Product
                holder as ProductAdapter.ProductViewHolder
                val isFavorite = adapter.favouriteProducts.contains(item)
                adapter.listener?.onFavouriteClick(item, !isFavorite, holder.binding)
            }
            else -> {
                val status = adapter as MerchantPaymentStatus
                val fragment = item as ProfileFragment
                val dialog = holder as BottomSheetDialog
                if (status.click)
                    fragment.showAmountDialog(dialog, false, "click")
                else
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.merchant_unavailable), Toast.LENGTH_SHORT).show()
                // The flag is cleared whether or not the Click merchant was available.
                fragment.inAppPayment = false
            }
        }
    }
}
