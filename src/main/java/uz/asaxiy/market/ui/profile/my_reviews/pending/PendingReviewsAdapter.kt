/*
 * Shows a paged list of reviews the user has not written yet. Rows come from item_pending_comment:
 * onCreateViewHolder finds four required children and wraps them in ItemPendingCommentBinding.
 * onBindViewHolder fills each row from a ReviewModel and sends taps on the leave-comment text to
 * onItemClick. ReviewDiffCallback tells the paging adapter which rows match when a new page of
 * data is submitted.
 */
package uz.asaxiy.market.ui.profile.my_reviews.pending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import databinding.ItemPendingCommentBinding
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage
import androidx.viewbinding.ViewBindings as ViewFinder

class PendingReviewsAdapter :
    PagingDataAdapter<ReviewModel, PendingReviewsAdapter.PendingReviewViewHolder>(ReviewDiffCallback()) {

    /**
     * The click listener reads this property only when a tap happens, so a new value also applies
     * to rows that are already bound. The default does nothing.
     */
    var onItemClick: (ReviewModel) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingReviewViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pending_comment, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.image_product
        // The lookups are nested, and missingId moves to the next id only after the previous child
        // is found. The first null therefore leaves missingId naming that child. For example, if
        // tv_product_name is absent, the exception names tv_product_name.
        val imageProduct = ViewFinder.findChildViewById(view, R.id.image_product) as ShapeableImageView?
        if (imageProduct != null) {
            missingId = R.id.tv_leave_comment
            val tvLeaveComment = ViewFinder.findChildViewById(view, R.id.tv_leave_comment) as MaterialTextView?
            if (tvLeaveComment != null) {
                missingId = R.id.tv_product_name
                val tvProductName = ViewFinder.findChildViewById(view, R.id.tv_product_name) as MaterialTextView?
                if (tvProductName != null) {
                    missingId = R.id.tv_product_ordered_time
                    val tvProductOrderedTime =
                        ViewFinder.findChildViewById(view, R.id.tv_product_ordered_time) as MaterialTextView?
                    if (tvProductOrderedTime != null) {
                        // The layout's root must be a MaterialCardView, otherwise this cast throws
                        // ClassCastException.
                        val root = view as MaterialCardView
                        return PendingReviewViewHolder(
                            ItemPendingCommentBinding(
                                root,
                                imageProduct,
                                tvLeaveComment,
                                tvProductName,
                                tvProductOrderedTime
                            ),
                        )
                    }
                }
            }
        }
        // This line is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PendingReviewViewHolder, position: Int) {
        // When getItem returns null, nothing is bound, and the holder keeps whatever it showed
        // before.
        val pendingReview = getItem(position)
        pendingReview?.let {
            holder.binding.imageProduct.loadImage(it.mainImage)
            holder.binding.tvProductName.text = it.productName
            // createdAt is inserted as the single format argument of the ordered_time string.
            holder.binding.tvProductOrderedTime.text = holder.itemView.context.getString(R.string.ordered_time, it.createdAt)

            // The listener is set again on every bind, so a recycled row always reports the review
            // bound to it now. The lambda's own view parameter is ignored, and it refers to the
            // ReviewModel.
            holder.binding.tvLeaveComment.setOnClickListener { _ ->
                onItemClick(it)
            }
        }
    }

    inner class PendingReviewViewHolder(val binding: ItemPendingCommentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewModel>() {
        override fun areItemsTheSame(oldItem: ReviewModel, newItem: ReviewModel): Boolean {
            // Two reviews with equal createdAt count as the same row.
            return oldItem.createdAt == newItem.createdAt
        }

        override fun areContentsTheSame(oldItem: ReviewModel, newItem: ReviewModel): Boolean {
            // Contents are compared with ReviewModel's equals.
            return oldItem == newItem
        }
    }
}
