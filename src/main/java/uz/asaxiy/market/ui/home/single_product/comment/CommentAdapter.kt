/*
 * Binds paged Review items into comment rows: text, star rating, a dd.MM.yyyy date, author, an
 * optional admin answer and up to five photo thumbnails. CommentDiffCallback tells the paging
 * framework which rows to reuse or redraw. Because rows are recycled, each bind resets the
 * visibilities and click listeners that a previous review may have set.
 */
package uz.asaxiy.market.ui.home.single_product.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.market.utils.loadImage

/**
 * Receives the review's complete image list and the tapped position, so the caller can open a
 * gallery at that picture.
 */
class CommentAdapter(
    val onImageClick: (images: List<String>, index: Int) -> Unit
) : PagingDataAdapter<Review, CommentAdapter.CommentViewHolder>(CommentDiffCallback()) {

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet, and the row then keeps
        // whatever it showed before.
        val item = getItem(position)
        item?.let {
            holder.binding.apply {
                content.text = it.description
                rating.rating = it.vote.toFloat()

                val outputPattern = "dd.MM.yyyy"

                // createdAt is treated as seconds and scaled to the milliseconds that Date
                // expects, e.g. 86,400 becomes 86,400,000.
                val date: Date = Date(it.createdAt.times(1000L))
                val outputFormat = SimpleDateFormat(outputPattern, Locale.US)
                this.date.text = outputFormat.format(date)

                name.text = it.user

                // Without an answer the reply block, button and divider are all hidden, so a
                // recycled row drops the previous review's reply.
                if (it.answer != null) {
                    replyLayout.visibility = View.VISIBLE
                    replyBtn.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                    admin.text = it.admin
                    reply.text = it.answer
                } else {
                    replyLayout.visibility = View.GONE
                    replyBtn.visibility = View.GONE
                    line.visibility = View.GONE
                }

                if (it.images.isNotEmpty()) {
                    images.visibility = View.VISIBLE
                    // Only the first five images have a slot in the layout
                    listOf(image1, image2, image3, image4, image5).forEachIndexed { slot, view ->
                        view.visibility = if (slot < it.images.size) View.VISIBLE else View.GONE
                        // With three images, slots 3 and 4 are hidden and lose their listeners, so
                        // tapping them cannot open another review's gallery; slots 0 to 2 get
                        // fresh listeners below.
                        if (slot >= it.images.size) view.setOnClickListener(null)
                    }
                    // Indexes above 4 match no branch, so later images are not shown but still
                    // reach onImageClick as part of the full list.
                    it.images.forEachIndexed { index, image ->
                        when (index) {
                            0 -> {
                                image1.loadImage(image)
                                image1.setOnClickListener { _ -> onImageClick(it.images, index) }
                            }

                            1 -> {
                                image2.loadImage(image)
                                image2.setOnClickListener { _ -> onImageClick(it.images, index) }
                            }

                            2 -> {
                                image3.loadImage(image)
                                image3.setOnClickListener { _ -> onImageClick(it.images, index) }
                            }

                            3 -> {
                                image4.loadImage(image)
                                image4.setOnClickListener { _ -> onImageClick(it.images, index) }
                            }

                            4 -> {
                                image5.loadImage(image)
                                image5.setOnClickListener { _ -> onImageClick(it.images, index) }
                            }
                        }
                    }
                } else {
                    images.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return CommentViewHolder(CommentItemBinding.inflate(layoutInflater, parent))
    }

    inner class CommentViewHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)

    class CommentDiffCallback : DiffUtil.ItemCallback<Review>() {
        /**
         * Rows are matched by createdAt alone, and the full equality check below then decides
         * whether a matched row must be rebound.
         */
        override fun areItemsTheSame(oldItem: Review, newItem: Review): Boolean =
            oldItem.createdAt == newItem.createdAt

        override fun areContentsTheSame(oldItem: Review, newItem: Review): Boolean =
            oldItem == newItem
    }
}
