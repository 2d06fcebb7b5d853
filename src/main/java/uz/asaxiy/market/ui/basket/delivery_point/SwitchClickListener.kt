/*
 * Works like DialogClickListener2 but with a different set of branches: the opcode selects one of
 * the branches for 0 to 11, and every other value goes to the final one. Each branch casts target
 * and argument and calls the matching adapter callback, Dexter camera permission check, or
 * fragment helper. The caller fixes all three values at construction, so a wrongly typed target or
 * argument surfaces as a ClassCastException on click. Several opcodes reach the same adapter
 * callbacks as DialogClickListener2 under other numbers.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import delivery.DeliveryTypeAdapter
import app.installment.InstallmentAdapter
import paymentschedule.PaymentScheduleAdapter as ItemAdapter
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.domain.murobaha.dto.order.Item
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.ui.basket.installment.InstallmentBasketAdapter
import uz.asaxiy.market.ui.basket.standard.order.BasketProductAdapter
import uz.asaxiy.market.ui.home.comment.DetailsPermissionListener as LeaveCommentCameraPermissionListener
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.PassportPhotoPermissionListener as PassportCameraPermissionListener
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.single_product.comment.CommentAdapter
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsAdapter
import uz.asaxiy.market.ui.nasiya.transaction.TransactionAdapter
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_cards.ProfileSingleCardFragment

/**
 * Shared click listener: [opcode] selects which handler runs on [target] with [argument].
 */
class SwitchClickListener(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and each branch returns after doing its work.
     */
    override fun onClick(v: View?) {
        when (this.opcode) {
            0 -> {
                val adapter = this.target as DeliveryPointListAdapter
                val point = this.argument as Point
                adapter.mapClickListener.invoke(point)
                return
            }

            1 -> {
                val adapter = this.target as InstallmentBasketAdapter
                val product = this.argument as BasketProduct
                // Only the product id is forwarded. A null listener makes the click a no-op.
                adapter.listener?.onProductClick(product.id)
                return
            }

            2 -> {
                val adapter = this.target as BasketProductAdapter
                val holder = this.argument as BasketProductAdapter.ProductViewHolder
                // The argument is the view holder, and the discount view from its binding is
                // passed rather than a data item.
                adapter.actionListener?.onDiscountClicked(holder.binding.discount)
                return
            }

            3 -> {
                val adapter = this.target as DeliveryTypeAdapter
                val type = this.argument as DeliveryTypeByRegionId
                adapter.onItemClick.invoke(type)
                return
            }

            4 -> {
                val sheet = this.target as LeaveCommentDetailsBSDF
                val dialog = this.argument as BottomSheetDialog
                // Dexter checks the CAMERA permission using the sheet's context, which throws
                // IllegalStateException if the sheet is not attached. The result is reported to
                // the listener built around the sheet.
                Dexter.withContext(sheet.requireContext()).withPermission("android.permission.CAMERA")
                    .withListener(LeaveCommentCameraPermissionListener(sheet)).check()
                // The choice dialog is dismissed right after check() starts, without waiting for
                // the permission result.
                dialog.dismiss()
                return
            }

            5 -> {
                val fragment = this.target as PassportDataFragment
                val dialog = this.argument as BottomSheetDialog
                // Opcode 4 does the same permission flow for the passport fragment, with its own
                // listener type.
                Dexter.withContext(fragment.requireContext()).withPermission("android.permission.CAMERA")
                    .withListener(PassportCameraPermissionListener(fragment)).check()
                dialog.dismiss()
                return
            }

            6 -> {
                val adapter = this.target as CommentAdapter
                val review = this.argument as Review
                // The review's image list is passed with the fixed second argument 4.
                adapter.onImageClick.invoke(review.images, 4)
                return
            }

            7 -> {
                val adapter = this.target as WeeklyProductsAdapter
                val product = this.argument as Product
                // This is the same call as DialogClickListener2 opcode 3.
                adapter.onItemClick.invoke(product)
                return
            }

            8 -> {
                val adapter = this.target as TransactionAdapter
                val holder = this.argument as TransactionAdapter.TransactionViewHolder
                // The item is looked up at the holder's layoutPosition at click time, not at bind
                // time. Because of the safe call, peek is skipped when onItemClick is null. If
                // peek returns null, !! throws NullPointerException.
                adapter.onItemClick?.invoke(adapter.peek(holder.layoutPosition)!!)
                return
            }

            9 -> {
                val adapter = this.target as HelpCenterChatAdapter
                val message = this.argument as ChatMessage
                // Only the message id is passed, unlike DialogClickListener2 opcode 6, which
                // passes message.data to the file callback.
                adapter.onReplyItemClickListener.invoke(message.id)
                return
            }

            10 -> {
                // The fragment and its dialog are handed to the fragment's companion helper, which
                // does all the handling.
                ProfileSingleCardFragment.onAlertDialogButtonClick(
                    this.target as ProfileSingleCardFragment,
                    this.argument as AlertDialog,
                )
                return
            }

            11 -> {
                val adapter = this.target as InstallmentAdapter
                val installment = this.argument as Installment
                // This is the same installment call as DialogClickListener2 opcode 8.
                adapter.clickListener.onInstallmentClick(installment)
                return
            }

            else -> {
                // This branch serves opcode 12 and any unmatched value. The target is the payment
                // schedule adapter imported as ItemAdapter.
                val adapter = this.target as ItemAdapter
                val item = this.argument as Item
                adapter.onPay.invoke(item)
                return
            }
        }
    }
}
