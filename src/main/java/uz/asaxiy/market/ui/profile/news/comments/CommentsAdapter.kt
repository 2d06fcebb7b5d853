/*
 * Shows paged comments in a RecyclerView, one row each with text, author, date, vote as a star
 * rating and any answers joined into a single reply block. PagingDataAdapter uses
 * CommentDiffCallback to match rows by id and compare them by equality. onCreateViewHolder wraps
 * each inflated binding in a CommentViewHolder, and onBindViewHolder fills that binding from the
 * item at the position.
 */
package uz.asaxiy.market.ui.profile.news.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentItemBinding
import uz.asaxiy.domain.profile.dto.news.Comment
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class CommentsAdapter : PagingDataAdapter<Comment, RecyclerView.ViewHolder>(diffCallback = CommentDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(CommentItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null while paging holds a placeholder; then the let below is skipped
        // and the views keep whatever a previous bind left.
        val itemCurrent = getItem(position)
        (holder as CommentViewHolder).binding.run {
            itemCurrent?.let { comment ->
                content.text = comment.description
                // A null vote shows zero stars; a vote of 4 becomes 4.0.
                rating.rating = (comment.vote ?: 0).toFloat()
                date.text = comment.date
                name.text = comment.fullName
                rating.rating = comment.vote?.toFloat() ?: 0f

                // Both branches set visibility because rows are recycled; setting it only in one
                // branch would let a recycled row keep the reply block of an earlier comment.
                if (comment.answers.isNullOrEmpty()) {
                    replyLayout.hide()
                    replyBtn.hide()
                    line.hide()
                } else {
                    replyLayout.show()
                    replyBtn.show()
                    line.show()
                    // All answers are joined into the single reply text
                    val builder = StringBuilder()
                    // The !! holds since this branch runs only for a non-null, non-empty list;
                    // answers are appended with no separator, so ["a", "b"] gives "ab".
                    comment.answers!!.forEach { builder.append(it) }
                    reply.text = builder.toString()
                }

            }
        }
    }

    class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {
        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem == newItem
        /**
         * Same id marks the same comment, so DiffUtil rebinds it in place and only then checks
         * contents with equality.
         */
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem.id == newItem.id
    }

    inner class CommentViewHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)
}
