/*
 * Routes a view click to one of many screen-specific actions chosen by the integer kind, casting
 * the two captured objects to the types that branch expects. Each branch hands the click to an
 * adapter callback, a fragment method or a dialog. Whoever creates the dispatcher must therefore
 * pair kind with matching single and value types, or the cast throws ClassCastException when the
 * click happens. Any kind outside 0 to 14 falls to the last branch, the one for email
 * verification.
 */
package uz.asaxiy.market.ui.basket.address

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import address.adapter.MyAddressPagingAdapter
import adapters.CardAdapter
import app.category.CategoryAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.installment.adapters.BasketCompanyAdapter
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.me.Order
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.standard.BasketAdapter
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.single_product.comment.CommentAdapter
import uz.asaxiy.market.ui.profile.ProfileFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.profile.orders.adapters.OrderTrackingAdapter
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.sharedPreferences

/**
 * Click listener shared by several screens. `kind` selects the handler; `single`
 * and `value` are the two values that handler captured.
 */
class ClickDispatcher(
    val kind: Int,
    val single: Any,
    val value: Any,
) : View.OnClickListener {

    /**
     * Fixes kind to 9 and stores the adapter as single and the item as value, so the argument
     * order is swapped relative to the primary constructor.
     */
    constructor(item: MyAddress, adapter: MyAddressPagingAdapter) : this(9, adapter, item)

    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                // Address row click
                val listener = single as MyAddressAdapter
                val item = value as MyAddress
                // A null onAddressSelected callback turns the click into a no-op.
                listener.onAddressSelected?.invoke(item)
            }
            1 -> run {
                val adapter = single as BasketAdapter
                val product = value as BasketProduct
                // Only the product id is passed, so the listener must look up the product itself
                // if it needs more.
                adapter.listener?.onQuantityChanged(product.id)
            }
            2 -> run {
                // Category row click
                val adapter = single as CategoryAdapter
                val item = value as Category
                adapter.listener?.onCategoryClick(item)
            }
            3 -> run {
                // Review image click
                val fragment = single as SingleProductFragment
                val item = value as Review
                // The cast requires the review's images to be an ArrayList at runtime; the 2 is
                // passed through unchanged.
                fragment.showProductImages(item.images as ArrayList<String>, 2)
            }
            4 -> run {
                // Selects only the clicked company
                val adapter = single as BasketCompanyAdapter
                val item = value as Company

                // Clears every flag first, so the clicked company ends up the only selected one.
                // For example, with A selected and C clicked, A and B become false and C becomes
                // true.
                for (company in adapter.companies) {
                    company.isSelected = false
                }

                item.isSelected = true
                // A full refresh redraws every row, because the previously selected row changes as
                // well as the clicked one.
                adapter.notifyDataSetChanged()
                // The callback runs after the flags are updated, so it sees the new selection.
                adapter.onOrderClick?.invoke()
            }
            5 -> run {
                // Comment image click
                val adapter = single as CommentAdapter
                val item = value as Review
                adapter.onImageClick.invoke(
                    item.images,
                    0,
                )
            }
            6 -> run {
                // Closes the dialog and opens the payment dialog
                val dialog = single as BottomSheetDialog
                val paymentDialog = value as BottomSheetDialog
                // Dismissing first keeps the two bottom sheets from being shown at the same time.
                dialog.dismiss()
                paymentDialog.show()
            }
            7 -> run {
                val fragment = single as ProfileFragment
                val addMoneyDialog = value as BottomSheetDialog
                fragment.showAmountDialog(addMoneyDialog, true, "")
                // The flag is cleared only after showAmountDialog returns, so that call still sees
                // its earlier value.
                fragment.inAppPayment = false
            }
            8 -> run {
                // Logout confirmation
                val fragment = single as ProfileFragment
                val dialog = value as AlertDialog
                fragment.profileViewModel.logout()
                // cancel also invokes any cancel listener set on the dialog, after logout has been
                // started.
                dialog.cancel()
            }
            9 -> run {
                // Updates the address from the clicked row
                val adapter = single as MyAddressPagingAdapter
                val item = value as MyAddress
                // The request copies the row's stored fields, with the fourth argument fixed to
                // true; the address id goes to onAddressUpdate separately.
                val request =
                    CreateAddressRequest(
                        item.regionId,
                        item.cityId,
                        item.districtId,
                        true,
                        item.landmark,
                        item.lat,
                        item.lng,
                    )
                adapter.onAddressUpdate.invoke(request, item.id)
            }
            10 -> run {
                // Card row click
                val adapter = single as CardAdapter
                val item = value as Card
                // indexOf compares by equality and returns -1 if the item is no longer in items,
                // so the listener may receive -1.
                adapter.clickListener?.onClick(item, adapter.items.indexOf(item))
            }
            11 -> run {
                // The handling lives in a companion function that takes the fragment and the
                // dialog explicitly.
                EditProfileFragment.onDeleteConfirmed(single as EditProfileFragment, value as AlertDialog)
            }
            12 -> run {
                // Chat file click
                val adapter = single as HelpCenterChatAdapter
                val item = value as ChatMessage
                // Only the message's data is forwarded, and a null listener ignores the click.
                adapter.onFileClickListener?.invoke(item.data)
            }
            13 -> run {
                // Review image click
                val adapter = single as ReviewDetailsAdapter
                val item = value as MyReview
                adapter.onImagesClick.invoke(
                    item.images,
                    4,
                )
            }
            14 -> run {
                // Order row click, only for orders with an id
                val item = single as Order
                // Here the order is single and the adapter is value, the reverse of the other
                // adapter branches.
                val adapter = value as OrderTrackingAdapter
                // An order with a null id triggers no callback; otherwise the id is converted with
                // toInt first.
                item.id?.let { orderId ->
                    adapter.onOrderClick?.invoke(orderId.toInt())
                }
            }
            15 -> run {
                // Opens login when there is no token, the help center otherwise
                val fragment = single as RateProductFragment
                val dialog = value as BottomSheetDialog
                val selectedTokenProduct =
                    sharedPreferences.getString(
                        "token",
                        "",
                    )
                // A missing token key falls back to the empty default, so it is treated like an
                // empty token and opens the login sheet.
                if (selectedTokenProduct!!.isEmpty()) {
                    LoginBottomSheet().show(fragment.parentFragmentManager, "login")
                } else {
                    fragment
                        .findNavController()
                        .navigate(R.id.helpCenterFragment)
                }
                // The sheet is dismissed in both cases, after the login sheet or the navigation
                // has been started.
                dialog.dismiss()
            }
            else -> run {
                // Reached for any kind not matched above; it expects the email login sheet and an
                // AlertDialog and delegates to the sheet's companion function.
                val fragment = single as LoginEmailBottomSheet
                val dialog = value as AlertDialog
                LoginEmailBottomSheet.requestEmailVerification(dialog, fragment)
            }
        }
    }
}
