/*
 * Routes clicks from many screens through one View.OnClickListener that picks a branch by the
 * integer action and casts target and argument to the types that branch expects. Most branches
 * forward the tapped item to a callback on an adapter. Others open a dialog, navigate, start an
 * intent or ask for a permission. Codes 0 to 14 each have a branch, and any other value falls
 * through to the order-status expand toggle. Creators must pair each code with matching target and
 * argument objects, because a mismatch throws ClassCastException only when the view is clicked.
 */
package uz.asaxiy.market.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.karumi.dexter.Dexter
import app.installment.adapters.InstallmentCompanyAdapter
import orderitems.OrderItemsAdapter
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.compare.model.ProductItem
import uz.asaxiy.domain.orders.dto.order.Item
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import app.ui.binding.AvatarDialogBinding
import uz.asaxiy.market.ui.basket.standard.BasketAdapter
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsPagingAdapter
import uz.asaxiy.market.ui.profile.ProfileFragment
import uz.asaxiy.market.ui.profile.compare.CompareProductAdapter
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_cards.CardsAdapter
import uz.asaxiy.market.ui.profile.my_favourites.FavouriteAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.profile.orders.rate.RatePermissionListener
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.status.OrderStatusAdapter
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.me.CachedMe
import uz.asaxiy.utill.sharedPreferences

// Shared click listener: [action] selects the handler, [target] and [argument] are what it works on.
class ActionClickListener(val action: Int,
                          val target: Any,
                          val argument: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Cancels the prompt dialog, then asks the activity's in-app update manager to
            // complete an update that has already been downloaded.
            0 -> {
                (target as AlertDialog).cancel()
                (argument as MainActivity).appUpdateManager.completeUpdate()
            }
            1 -> {
                target as BasketAdapter
                val basketProduct = argument as BasketProduct
                target.listener?.onDiscountClick(basketProduct)
            }
            2 -> {
                val breadCrumb = argument as BreadCrumbs.BreadCrumb
                // Position of the tapped crumb in the shared BreadCrumbs list; indexOf returns -1
                // if it is absent.
                val index = BreadCrumbs.breadCrumbs.toList().indexOf(breadCrumb)
                // go back once for every breadcrumb after the tapped one
                val size = BreadCrumbs.breadCrumbs.toList().size - (index + 1)
                if (size != 0) {
                    for (i in 0 until size) {
                        BreadCrumbs.clear()
                        // BreadCrumbs.clear() runs before each pop, so the crumb list is
                        // recomputed on every pass and not only after the loop.
                        NavHostFragment.findNavController(target as ProductListByCategoryFragment).popBackStack()
                    }
                }
            }
            3 -> {
                target as InstallmentCompanyAdapter
                val company = argument as Company
                // The lambda parameter shadows the outer company, so this loop resets every row in
                // the adapter's list; only the tapped company is marked afterwards.
                target.companies.forEach { company ->
                    company.isSelected = false
                }
                company.isSelected = true
                // A full refresh is used because both the previously selected row and the new one
                // must redraw.
                target.notifyDataSetChanged()
                // onOrderClick is nullable, so nothing is invoked if the adapter has no handler
                // set.
                target.onOrderClick?.invoke()
            }
            4 -> {
                val product = argument as Product
                target as WeeklyProductsPagingAdapter
                target.onItemClick(product)
            }
            5 -> {
                target as ProfileFragment
                val me = argument as CachedMe
                // Builds a standalone dialog in the AvatarDialog style and inflates its layout
                // with the fragment's inflater, so it can show the cached user's avatar larger.
                val dialog = AlertDialog.Builder(target.requireContext(), R.style.AvatarDialog).create()
                val binding = AvatarDialogBinding.inflate(target.layoutInflater)
                dialog.setView(binding.root)
                dialog.show()
                val avatar = binding.avatar as ShapeableImageView
                avatar.loadImage(me.avatar)
            }
            6 -> {
                val bottomSheet = argument as BottomSheetDialog
                target as ProfileFragment
                // A missing token reads as the "" default, which counts as logged out and opens
                // the login sheet instead of the help center; the options sheet is dismissed in
                // both cases.
                if (sharedPreferences.getString("token", "")!!.isEmpty()) {
                    val loginBottomSheet = LoginBottomSheet()
                    loginBottomSheet.show(target.parentFragmentManager, "login")
                } else
                    NavHostFragment.findNavController(target).navigate(R.id.helpCenterFragment, null, null)
                bottomSheet.dismiss()
            }
            7 -> {
                target as CompareProductAdapter
                val item = argument as ProductItem
                target.onItemClick?.invoke(item)
            }
            8 -> {
                // Here the roles are swapped: target is the data item (a Point) and argument is
                // the fragment that starts the activity.
                val point = target as Point
                (argument as DeliveryPointMapFragment).startActivity(Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only pre-fills the dialer with the number and places no call, so
                    // no call permission is involved.
                    data = Uri.fromParts("tel", point.phone, null)
                })
            }
            9 -> {
                target as HelpCenterChatAdapter
                val message = argument as ChatMessage
                // Only valid for messages that reply to another message, because the !! throws
                // when replyId is null.
                target.onReplyItemClickListener(message.replyId!!)
            }
            10 -> {
                target as CardsAdapter
                val card = argument as CardItem
                target.listener?.onCardClick(card)
            }
            11 -> {
                target as FavouriteAdapter
                val product = argument as Product
                target.actionListener?.onFavouriteRemoved(product)
            }
            12 -> {
                target as ReviewDetailsAdapter
                val item = argument as MyReview
                target.onImagesClick(item.images, 1)
            }
            13 -> {
                target as RateProductFragment
                val bottomSheetDialog = argument as BottomSheetDialog
                // Dexter asks for the camera permission and reports the result to
                // RatePermissionListener, which holds the fragment.
                Dexter.withContext(target.requireContext())
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(RatePermissionListener(target))
                    .check()
                // The choice sheet is dismissed as soon as the request is issued, without waiting
                // for the permission result.
                bottomSheetDialog.dismiss()
            }
            14 -> {
                target as OrderItemsAdapter
                val item = argument as Item
                target.listener?.onProductClick(item.productId)
            }
            else -> {
                target as OrderStatusAdapter
                val orderStatusViewHolder = argument as OrderStatusAdapter.OrderStatusViewHolder
                // getOrNull makes taps on positions outside statuses do nothing, including
                // RecyclerView's NO_POSITION (-1) during layout changes.
                if (target.statuses.getOrNull(orderStatusViewHolder.layoutPosition) != null) {
                    val layoutPosition = orderStatusViewHolder.layoutPosition
                    // Toggles membership in expandedPositions: a position that is present
                    // collapses, and one that is absent expands.
                    if (target.expandedPositions.contains(layoutPosition))
                        target.expandedPositions.remove(layoutPosition)
                    else
                        target.expandedPositions.add(layoutPosition)
                    target.notifyDataSetChanged()
                }
            }
        }
    }
}
