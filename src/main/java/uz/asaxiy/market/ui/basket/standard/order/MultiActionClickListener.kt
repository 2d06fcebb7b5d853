/*
 * Acts as one click listener for five unrelated screens, chosen by kind. Three untyped arguments
 * are cast in each branch to what that branch needs. Kind 0 applies a coupon from a dialog, and
 * kind 1 reports a product favourite change. Kind 2 clears a payment link and redraws Nasiya
 * payment cards, and kind 3 deletes an address. Any other kind forwards a help-centre chat audio
 * click. Passing arguments in another order or of another type for the kind throws
 * ClassCastException at click time.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogCouponBinding
import app.ui.binding.NasiyaFillBalanceBinding
import app.installment.adapters.ProductAdapter
import kotlin.jvm.internal.Ref
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.address.MyAddressesFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew as CreateStandardPurchaseFragment

class MultiActionClickListener(
    val firstArg: Any,
    val kind: Int,
    val secondArg: Any,
    val thirdArg: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val couponBinding = firstArg as DialogCouponBinding
                val fragment = secondArg as CreateStandardPurchaseFragment
                val dialog = thirdArg as AlertDialog
                // couponCode is assigned before applyCoupon runs, so it holds the trimmed input at
                // that call. The dialog is cancelled only afterwards.
                fragment.couponCode = (couponBinding.coupon as EditText).getTrimmedText()
                fragment.applyCoupon()
                dialog.cancel()
            }
            1 -> {
                val productAdapter = firstArg as ProductAdapter
                val product = secondArg as Product
                val viewHolder = thirdArg as ProductAdapter.ProductViewHolder
                // The flag passed is false when the adapter's products list already contains the
                // product and true otherwise. With no listener set, the elvis return ends the
                // click with no effect.
                if (productAdapter.products.contains(product)) {
                    productAdapter.listener?.onFavouriteChanged(
                        product,
                        false,
                        viewHolder.binding
                    ) ?: return
                } else {
                    productAdapter.listener?.onFavouriteChanged(
                        product,
                        true,
                        viewHolder.binding
                    ) ?: return
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val paymentLink = firstArg as Ref.ObjectRef<Any?>
                val nasiyaFragment = secondArg as NasiyaFragment
                val fragmentBinding = thirdArg as NasiyaFillBalanceBinding
                // The Ref wraps a variable captured by enclosing code, so setting element to null
                // is seen by every holder of that same Ref.
                paymentLink.element = null
                nasiyaFragment.updatePaymentMethodCards(
                    113,
                    fragmentBinding
                )
            }
            3 -> {
                val fragment = firstArg as MyAddressesFragment
                MyAddressesFragment.deleteAddress(
                    dialog = thirdArg as BottomSheetDialog,
                    address = secondArg as MyAddress,
                    fragment = fragment
                )
            }
            else -> {
                val adapter = firstArg as HelpCenterChatAdapter
                val item = secondArg as ChatMessage
                val holder = thirdArg as HelpCenterChatAdapter.RightAudioViewHolder
                // The callback receives the message data, the holder's icon, badge and label views
                // and its position. selectedPosition is updated afterwards even when no callback
                // is set.
                adapter.onAudioClickListener?.invoke(
                    item.data,
                    holder.binding.icon,
                    holder.absoluteAdapterPosition,
                    holder.binding.badge,
                    holder.binding.label
                )
                adapter.selectedPosition = holder.absoluteAdapterPosition
            }
        }
    }
}
