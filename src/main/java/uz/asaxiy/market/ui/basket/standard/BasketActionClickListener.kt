/*
 * Routes one click to one of thirteen branches: action types 0 to 11 each have their own case, and
 * every other value goes to the fallback. Each branch casts `target` and `data` to the types that
 * branch expects, then forwards to a callback or method on them. The caller must pair each action
 * type with matching objects, because a mismatch throws ClassCastException at click time, not at
 * construction. The roles of the two fields are not fixed: in type 1 the model is in `target` and
 * the adapter is in `data`.
 */
package uz.asaxiy.market.ui.basket.standard

import android.view.View
import app.home.banner.BannerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.installment.adapters.InstallmentCompanyAdapter
import orderitems.OrderItemsAdapter
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.compare.model.ProductItem
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner
import uz.asaxiy.domain.orders.dto.order.Item
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.profile.about.managers.ManagersAdapter
import uz.asaxiy.market.ui.profile.compare.CompareProductAdapter
import uz.asaxiy.market.ui.profile.delivery_point.AddressAdapter
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet

// Handles clicks of several screens, chosen by the action type
class BasketActionClickListener(
    private val actionType: Int,
    private val target: Any,
    private val data: Any?,
) : View.OnClickListener {

    /**
     * The clicked view `v` is ignored, so the result depends only on the three constructor values.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // BasketAdapter attaches this case to its plus button; it hands the row's
            // BasketProduct to the adapter listener's onDetailsClick, and does nothing while that
            // listener is null.
            0 -> {
                val adapter = target as BasketAdapter
                val product = data as BasketProduct
                adapter.listener?.onDetailsClick(product)
            }

            1 -> {
                // Here the roles are swapped: the banner model arrives as `target` and the
                // BannerAdapter as `data`.
                val banner = target as MainBanner
                val listener = data as BannerAdapter
                val productId = banner.productId
                // The checks run in priority order: product id, then category id, then a non-empty
                // link. For example, a banner with productId 5 and categoryId 3 fires only
                // onProductClick. A banner with neither id and an empty link does nothing.
                if (productId != null) {
                    listener.listener?.onProductClick(banner)
                } else if (banner.categoryId != null) {
                    listener.listener?.onCategoryClick(banner)
                } else if (banner.bannerLink.isNotEmpty()) {
                    listener.listener?.onBannerClick(banner)
                }
            }

            2 -> {
                val single = target as SingleProductFragment
                val review = data as Review
                // The cast requires the review's images to be an ArrayList instance at runtime;
                // the images are shown starting from index 0.
                single.showProductImages(review.images as ArrayList<String>, 0)
            }

            3 -> {
                val adapter = target as InstallmentCompanyAdapter
                val company = data as Company
                // The callback receives the company's id rather than a row index, and is skipped
                // when onPositionClick is unset.
                adapter.onPositionClick?.invoke(company.companyId)
            }

            4 -> {
                val adapter = target as ManagersAdapter
                val manager = data as Manager
                adapter.onItemClick(manager)
            }

            5 -> {
                val adapter = target as CompareProductAdapter
                val item = data as ProductItem
                adapter.onItemClick?.invoke(item)
            }

            6 -> {
                val adapter = target as AddressAdapter
                val item = data as Address
                adapter.onItemClick(item)
            }

            7 -> {
                val adapter = target as HelpCenterChatAdapter
                val message = data as ChatMessage
                // The `!!` throws NullPointerException if the message has no replyId, so this type
                // should only be bound to messages that carry one.
                adapter.onReplyItemClickListener(message.replyId!!)
            }

            8 -> {
                val adapter = target as ReviewDetailsAdapter
                val item = data as MyReview

                adapter.onImagesClick(item.images, 2)
            }

            9 -> {
                val fragment = target as RateProductFragment
                val sheet = data as BottomSheetDialog
                fragment.getImageContent.launch("image/*")
                sheet.dismiss()
            }

            10 -> {
                val adapter = target as OrderItemsAdapter
                val product = data as Item

                // Only the order item's product id reaches onRateClick, not the item itself.
                adapter.listener?.onRateClick(product.productId)
            }

            11 -> {
                val dialog = target as androidx.appcompat.app.AlertDialog
                val sheet = data as RegistrationEmailBottomSheet
                // The login sheet is shown through the registration sheet's parentFragmentManager
                // before that sheet is dismissed. The getter throws IllegalStateException on a
                // fragment no longer attached to a manager.
                dialog.cancel()
                LoginEmailBottomSheet().show(
                    sheet.parentFragmentManager,
                    LoginEmailBottomSheet::class.java.simpleName
                )
                sheet.dismiss()
            }

            else -> {
                // Every action type outside 0 to 11 lands here. A null `data` is allowed, in which
                // case the alert is only cancelled.
                val dialog = target as androidx.appcompat.app.AlertDialog
                val onComplete = data as (() -> Unit)?
                dialog.cancel()
                onComplete?.invoke()
            }
        }
    }
}
