/*
 * Binds the user's paged reviews into list rows. Each row shows the product image, name, star
 * vote, optional order time, comment time, text, up to five attached photos and an optional admin
 * reply. Paging supplies the items, and ReviewDiffCallback decides which rows changed. Taps leave
 * through two callbacks: the menu icon passes the whole review, and a photo passes the review's
 * full image list plus the tapped index. Holders are recycled, so each bind sets every optional
 * section both visible and hidden as the data requires.
 */
package uz.asaxiy.market.ui.profile.my_reviews.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.binding.ItemReviewDetailsBinding
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.loadImage

class ReviewDetailsAdapter(
    internal val onReviewClick: (MyReview) -> Unit,
    val onImagesClick: (List<String>, Int) -> Unit
) : PagingDataAdapter<MyReview, ReviewDetailsAdapter.ReviewViewHolder>(ReviewDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding = ItemReviewDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        // A null item, such as an unloaded placeholder, skips all binding, so the row keeps
        // whatever it last showed.
        getItem(position)?.let { review ->
            holder.binding.apply {

                imageProduct.loadImage(review.productMainImage)

                tvProductName.text = review.productName

                rating.rating = review.vote.toFloat()

                // Timestamps are in seconds
                review.orderDate?.let {
                    // Seconds become milliseconds, for example 90 becomes 90000; the 1000L literal
                    // makes the product a Long. Locale.US fixes the digits, while the time zone
                    // stays the device default.
                    val dateTime = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(Date(it * 1000L))
                    tvProductOrderedTime.text =
                        holder.itemView.context.getString(R.string.ordered_time, dateTime)
                    tvProductOrderedTime.visibility = View.VISIBLE
                } ?: run {
                    // Hiding the view here keeps a recycled row from showing another review's
                    // order time.
                    tvProductOrderedTime.visibility = View.GONE
                }

                // createdAt is used without a null check, so the comment time is shown on every
                // bound row.
                tvDate.text = holder.itemView.context.getString(
                    R.string.comment_time,
                    SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(Date(review.createdAt * 1000L))
                )

                tvCommentBody.text = review.description

                imageMenu.setOnClickListener {
                    onReviewClick.invoke(review)
                }


                // With no images, the whole photo group is hidden and the slots keep old content
                // unseen.
                if (review.images.isNotEmpty()) {
                    group.visibility = View.VISIBLE

                    // All slots are cleared first, so a recycled holder does not keep images and
                    // listeners from an earlier review with more pictures.
                    listOf(image1, image2, image3, image4, image5).forEach {
                        it.setImageDrawable(null)
                        it.setOnClickListener(null)
                    }
                    // Only indexes 0 to 4 fill a slot, so a sixth image or later is not drawn. It
                    // still stays in the list sent to onImagesClick. Each listener captures its
                    // own index, so tapping image3 reports 2.
                    for ((index, imageUrl) in review.images.withIndex()) {
                        when (index) {
                            0 -> {
                                image1.loadImage(imageUrl)
                                image1.setOnClickListener {
                                    onImagesClick.invoke(review.images, index)
                                }
                            }

                            1 -> {
                                image2.loadImage(imageUrl)
                                image2.setOnClickListener {
                                    onImagesClick.invoke(review.images, index)
                                }
                            }

                            2 -> {
                                image3.loadImage(imageUrl)
                                image3.setOnClickListener {
                                    onImagesClick.invoke(review.images, index)
                                }
                            }

                            3 -> {
                                image4.loadImage(imageUrl)
                                image4.setOnClickListener {
                                    onImagesClick.invoke(review.images, index)
                                }
                            }

                            4 -> {
                                image5.loadImage(imageUrl)
                                image5.setOnClickListener {
                                    onImagesClick.invoke(review.images, index)
                                }
                            }
                        }

                    }

                } else {
                    group.visibility = View.GONE
                }

                when {
                    // The reply views are shown only when answer is non-null, and hidden otherwise
                    // for recycled rows.
                    review.answer != null -> {
                        replyLayout.visibility = View.VISIBLE
                        replyBtn.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE

                        tvAdminName.text = review.admin
                        tvReply.text = review.answer
                    }

                    else -> {
                        replyLayout.visibility = View.GONE
                        replyBtn.visibility = View.GONE
                        divider.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Keeping the binding on the holder lets onBindViewHolder reach every view without lookups.
     */
    inner class ReviewViewHolder(val binding: ItemReviewDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    class ReviewDiffCallback : DiffUtil.ItemCallback<MyReview>() {

        override fun areItemsTheSame(oldItem: MyReview, newItem: MyReview): Boolean {
            // The creation timestamp in seconds serves as the row identity. Contents are compared
            // only when this returns true.
            return oldItem.createdAt == newItem.createdAt
        }

        override fun areContentsTheSame(oldItem: MyReview, newItem: MyReview): Boolean {
            // Uses MyReview's equals, so any differing field rebinds the row.
            return oldItem == newItem
        }
    }
}
