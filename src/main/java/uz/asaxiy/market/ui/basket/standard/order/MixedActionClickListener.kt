/*
 * Routes clicks from a coupon dialog, a payment-method sheet, an address list and a chat audio
 * item through one listener. The action code picks the branch, and the branch casts the three
 * generic values to its own types. Codes 0 to 2 are named; every other code is treated as an audio
 * play click in the help-center chat. A mismatch between the code and the argument order throws
 * ClassCastException on click.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import android.os.Bundle
import app.ui.binding.DialogCouponBinding
import app.ui.binding.NasiyaFillBalanceBinding
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.address.MyAddressesFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.utill.getTrimmedText

class MixedActionClickListener<S, T, V>(
    private val first: S,
    private val action: Int,
    private val second: T,
    private val third: V,
) : View.OnClickListener {

    companion object {
        private const val COUPON_APPLY_BUTTON = 0
        private const val IN_NASIYA_FILL_BALANCE_ACTION = 1
        private const val MY_ADDRESSES_FRAGMENT_MODIFY_ADDRESS = 2
    }

    override fun onClick(view: View?) {
        when (action) {
            COUPON_APPLY_BUTTON -> {
                val binding = first as DialogCouponBinding
                val fragment = second as CreateStandardPurchaseFragmentNew
                val dialog = third as AlertDialog

                // The code is stored on the fragment before applyCoupon runs. Cancelling the
                // dialog afterwards also fires any cancel listener set on it.
                fragment.couponCode = (binding.coupon as EditText).getTrimmedText()
                fragment.applyCoupon()
                dialog.cancel()
            }

            IN_NASIYA_FILL_BALANCE_ACTION -> {
                val paymentLink = first as Ref.ObjectRef<String?>
                val fragment = second as NasiyaFragment
                val binding = third as NasiyaFillBalanceBinding

                // Matches the fill-balance branch in ActionClickListener, but writes clientName
                // and passes 112 where that branch uses phone and 111.
                paymentLink.element = fragment.clientName
                fragment.updatePaymentMethodCards(112, binding)
            }

            MY_ADDRESSES_FRAGMENT_MODIFY_ADDRESS -> {
                val fragment = first as MyAddressesFragment
                val dialog = second as BottomSheetDialog
                val address = third as MyAddress

                // The address travels as a Serializable under the key "address". The sheet is
                // dismissed only after navigate returns.
                fragment.findNavController().navigate(
                    R.id.addMyAddressFragment,
                    Bundle().apply { putSerializable("address", address) }
                )
                dialog.dismiss()
            }

            else -> {
                val adapter = first as HelpCenterChatAdapter
                val message = second as ChatMessage
                val holder = third as HelpCenterChatAdapter.LeftAudioViewHolder

                with(holder) {
                    binding.run {
                        // Hands the message data and the holder's icon, position, seek bar and
                        // title to the adapter callback. Nothing is invoked when no callback is
                        // set.
                        adapter.onAudioClickListener?.invoke(
                            message.data,
                            icon,
                            absoluteAdapterPosition,
                            seekBar,
                            title
                        )
                        // Recorded even when no callback is set. absoluteAdapterPosition is
                        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                        adapter.selectedPosition = holder.absoluteAdapterPosition
                    }
                }
            }
        }
    }
}
