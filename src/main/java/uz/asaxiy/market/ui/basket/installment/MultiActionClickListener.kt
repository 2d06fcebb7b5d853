/*
 * Handles clicks for many unrelated screens through one class, picking the branch by an integer
 * action code and casting the untyped owner and item to the types that branch expects. A code
 * paired with other types throws ClassCastException. Each branch either forwards the item to a
 * callback held by its adapter or changes the owning view, dialog or fragment directly.
 */
package uz.asaxiy.market.ui.basket.installment

import android.view.View
import at.blogc.android.views.ExpandableTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.navigation.fragment.findNavController
import delivery.DeliveryPointAdapter
import filter.FilterAdapter as ParameterListAdapter
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.ui.categories.DynamicSubcategoryFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment
import uz.asaxiy.market.ui.home.single_product.comment.CommentAdapter
import uz.asaxiy.market.ui.profile.faq.FaqAdapter
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_reviews.pending.PendingReviewsAdapter
import uz.asaxiy.market.utils.BreadCrumbs

// Click listener shared by several screens; [action] selects which handler runs.
class MultiActionClickListener(private val action: Int, private val owner: Any, private val item: Any) :
        View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val adapter = owner as InstallmentBasketAdapter
                val product = item as BasketProduct
                adapter.listener?.onProductDeleted(product)
            }

            1 -> {
                val adapter = owner as DeliveryPointAdapter
                val item = item as Point
                adapter.onItemClick.invoke(item)
            }

            // Pops back to the tapped breadcrumb. With 5 crumbs and a tap on index 1, size is 5 -
            // 2 = 3, so it clears crumbs and navigates up three times. A crumb not in the list
            // gives index -1 and pops every crumb.
            2 -> {
                val fragment = owner as DynamicSubcategoryFragment
                val breadCrumb = item as BreadCrumbs.BreadCrumb
                val breadCrumbs: List<BreadCrumbs.BreadCrumb> =
                        BreadCrumbs.breadCrumbs.toList()
                val index = breadCrumbs.indexOf(breadCrumb)
                val size = breadCrumbs.size - (index + 1)

                repeat(size) {
                    BreadCrumbs.clear()
                    fragment.findNavController().navigateUp()
                }
            }

            3 -> {
                // Dismisses both the plain dialog and the bottom sheet fragment before running the
                // fragment's callback.
                val dialog = owner as BottomSheetDialog
                val bsdf = item as LeaveCommentDetailsBSDF
                dialog.dismiss()
                bsdf.dismiss()
                bsdf.callback()
            }

            // Resets the filter screen. This needs a non-null binding with non-null price texts,
            // or the !! calls throw. It empties the selected options and both price fields,
            // unchecks every value of every filter, hands the cleared list to the view model, and
            // replaces the adapter's dataset with it.
            4 -> {
                val fragment = owner as FilterFragment
                val filters = item as List<Filter>
                fragment.selectedOptions.clear()
                fragment.binding!!.fromPrice.text!!.clear()
                fragment.binding!!.toPrice.text!!.clear()

                for (filter in filters) {
                    for (e in filter.values) {
                        e.checked = false
                    }
                }

                fragment.viewModel.setFilterOldData(filters)
                val adapter: ParameterListAdapter = fragment.adapter
                val dataset = adapter.filters
                dataset.clear()
                dataset.addAll(filters)
                adapter.notifyDataSetChanged()
            }

            5 -> {
                val adapter = owner as CommentAdapter
                val review = item as Review
                adapter.onImageClick.invoke(review.images, 3)
            }

            6 -> {
                // Toggles the FAQ text. When collapsed, it expands and rotates the expand button
                // to 180 degrees; when expanded, it collapses and rotates the button back to 0.
                // Both animations take 500 ms.
                val view = owner as ExpandableTextView
                val item = item as FaqAdapter.FaqViewHolder
                val isExpanded = view.isExpanded
                val viewPropertyAnimator = item.binding.expandBtn.animate()
                if (!isExpanded) {
                    viewPropertyAnimator.rotation(180f).setDuration(500L)
                    view.expand()
                } else {
                    viewPropertyAnimator.rotation(0f).setDuration(500L)
                    view.collapse()
                }
            }

            7 -> {
                val adapter = owner as HelpCenterChatAdapter
                // Passes on only the message's data field, and only if a link listener is set.
                val msg = (item as ChatMessage).data
                adapter.onLinkClickListener?.invoke(msg)
            }

            else -> {
                val adapter = owner as PendingReviewsAdapter
                val item = item as ReviewModel
                adapter.onItemClick.invoke(item)
            }
        }
    }
}
