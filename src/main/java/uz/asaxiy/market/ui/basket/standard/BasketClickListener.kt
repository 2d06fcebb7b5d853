/*
 * Routes one View click to one of several handlers. The integer type picks a branch. That branch
 * casts owner and data to the pair it expects, then passes the data to the owner's callback or
 * method. The casts are checked only when a click happens, not when the listener is built, so a
 * type that does not match the real owner or data classes throws ClassCastException on the click.
 */
package uz.asaxiy.market.ui.basket.standard

import android.content.Intent
import android.net.Uri
import android.view.View
import app.category.DynamicSubcategoryAdapter
import app.installment.adapters.InstallmentCompanyAdapter
import address.adapter.AddressAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.profile.ProfileFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.installment_level.ClientDegreeAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment

// Click listener shared by several screens; [type] selects the action
class BasketClickListener(
    val type: Int,
    val owner: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Cases match by exact value. Negative numbers and anything above 8 are not rejected: they
        // fall into the else branch, which starts an ACTION_VIEW intent.
        when (type) {
            0 -> {
                val clicker = owner as BasketAdapter
                val product = data as BasketProduct
                // The ?. operator skips the call when no listener is set, so the click is silently
                // ignored.
                clicker.listener?.onDeleteClick(product)
            }


            1 -> {
                val subcategoryEntity = data as Category
                val clicker = owner as DynamicSubcategoryAdapter
                clicker.listener?.onCategoryClick(subcategoryEntity)
            }


            2-> {
                val review = data as Review
                val clicker = owner as SingleProductFragment
                // review.images must be an ArrayList at runtime for this cast to succeed.
                clicker.showProductImages(review.images as ArrayList<String>, 1)
            }


            3->{
                val company = data as Company
                val clicker = owner as InstallmentCompanyAdapter
                // Unlike the other adapter branches, this one also passes on the clicked view.
                clicker.onCompanyClick?.invoke(company.companyName, company.info, view)
            }

            4->{
                val dialog = data as BottomSheetDialog
                val clicker = owner as ProfileFragment
                clicker.showAmountDialog(dialog, false, "")
                // The flag is set only after showAmountDialog returns, so code that runs
                // synchronously inside that call still sees the previous value.
                clicker.inAppPayment = true
            }


            5->{
                val address = data as Address
                val clicker = owner as AddressAdapter
                clicker.onItemClick?.invoke(address)
            }


            6 -> {
                val message = data as ChatMessage
                val clicker = owner as HelpCenterChatAdapter
                // Only message.data is forwarded, not the whole message.
                clicker.onFileClickListener?.invoke(message.data)
            }

            7-> {
                val level = data as InstallmentLevel
                val clicker = owner as ClientDegreeAdapter
                clicker.onItemClick?.invoke(level)
            }


            8->{
                val review = data as MyReview
                val clicker = owner as ReviewDetailsAdapter
                // onImagesClick is invoked without ?., so its type is non-null here, unlike the
                // nullable callbacks in the other branches.
                clicker.onImagesClick.invoke(review.images, 3)
            }


            else -> {
                val dialog = data as BottomSheetDialog
                val clicker = owner as RateProductFragment
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_helpdesk"))
                clicker.startActivity(intent)
                // If startActivity throws, for example because no app handles the intent, this
                // dismiss is never reached.
                dialog.dismiss()
            }
        }
    }
}
