/*
 * Routes a click to one of several screens: the integer opcode picks a branch, which casts target
 * and argument to the types it expects and forwards the click to a callback, launcher, view model
 * or dialog. Opcodes 0 to 10 each have a branch, and every other value falls through to the last
 * one. The creator of each listener must pair the opcode with matching target and argument types.
 * A mismatch only fails when the view is clicked, as a ClassCastException.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AddCouponDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.installment.InstallmentAdapter
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.coupon.CouponActiveRequest
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.MurobahaViewModel
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsAdapter
import uz.asaxiy.market.ui.profile.cards.SingleCardFragment
import uz.asaxiy.market.ui.profile.coupon.CouponFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.profile.plus.main.PlusFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet

/**
 * Shared click listener: [opcode] selects which handler runs on [target] with [argument].
 */
class DialogClickListener2(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, and the behaviour comes only from the three constructor
     * values. Each branch returns after it runs, so one click runs exactly one branch.
     */
    override fun onClick(v: View?) {
        when (this.opcode) {
            0 -> {
                val adapter = this.target as DeliveryPointListAdapter
                val point = this.argument as Point
                // The Point is passed unchanged to the adapter's select callback.
                // SwitchClickListener opcode 0 sends the same pair to the map callback instead.
                adapter.selectClickListener.invoke(point)
                return
            }

            1 -> {
                val sheet = this.target as LeaveCommentDetailsBSDF
                val dialog = this.argument as BottomSheetDialog
                sheet.getImageContent.launch("image/*")
                dialog.dismiss()
                return
            }

            2 -> {
                val fragment = this.target as PassportDataFragment
                val dialog = this.argument as BottomSheetDialog
                // Opcode 1 does the same gallery launch and dismiss for the comment sheet.
                fragment.galleryLauncher.launch("image/*")
                dialog.dismiss()
                return
            }

            3 -> {
                val adapter = this.target as WeeklyProductsAdapter
                val product = this.argument as Product
                adapter.onItemClick.invoke(product)
                return
            }

            4 -> {
                val fragment = this.target as SingleCardFragment
                val dialog = this.argument as AlertDialog
                val viewModel: MurobahaViewModel = fragment.viewModel
                // card!! throws NullPointerException when the fragment has no card, before
                // removeCard runs, so the dialog is then left open.
                viewModel.removeCard(fragment.card!!.id)
                // cancel() rather than dismiss() also runs any cancel listener set on the dialog.
                dialog.cancel()
                return
            }

            5 -> {
                val binding = this.target as AddCouponDialogBinding
                val fragment = this.argument as CouponFragment
                val input = binding.code
                // The empty check uses the raw text and trimming comes later: " AB1 " is sent as
                // "AB1", and an empty field sends no request.
                if (input.text.toString().isNotEmpty()) {
                    val code = input.text.toString().trim()
                    fragment.viewModel.addCoupon(CouponActiveRequest(code))
                }
                return
            }

            6 -> {
                val adapter = this.target as HelpCenterChatAdapter
                val message = this.argument as ChatMessage
                // The listener is nullable, so the click does nothing when it is unset. It
                // receives message.data, not the whole message.
                adapter.onFileClickListener?.invoke(message.data)
                return
            }

            7 -> {
                val adapter = this.target as ReviewDetailsAdapter
                val review = this.argument as MyReview
                adapter.onReviewClick.invoke(review)
                return
            }

            8 -> {
                val adapter = this.target as InstallmentAdapter
                val installment = this.argument as Installment
                // The Installment goes to the adapter's listener object through its interface
                // method, not to a lambda.
                adapter.clickListener.onInstallmentClick(installment)
                return
            }

            9 -> {
                val fragment = this.target as PlusFragment
                val dialog = this.argument as AlertDialog
                // The dialog is closed right after unsubscribePlus returns.
                fragment.viewModel.unsubscribePlus()
                dialog.dismiss()
                return
            }

            10 -> {
                // Here the roles are reversed: target is the dialog and argument is the bottom
                // sheet, which is dismissed after the dialog is cancelled.
                val dialog = this.target as AlertDialog
                val sheet = this.argument as LoginEmailBottomSheet
                dialog.cancel()
                sheet.dismiss()
                return
            }

            else -> {
                // This branch serves opcode 11 and any other value not matched above.
                val dialog = this.target as AlertDialog
                // The cast accepts null, so a null argument only cancels the dialog.
                @Suppress("UNCHECKED_CAST")
                val action = this.argument as (() -> Unit)?
                dialog.cancel()
                // The action runs after the dialog has been cancelled.
                action?.invoke()
                return
            }
        }
    }
}
