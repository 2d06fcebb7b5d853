/*
 * Shows a paged list of the user's questions about products, each with an optional admin answer.
 * onCreateViewHolder inflates item_question, checks that eleven children exist, and keeps ten of
 * them with the root in ItemQuestionBinding. onBindViewHolder loads the product image with Glide,
 * fills the text fields from a MyQuestionItem, and shows or hides the answer block depending on
 * whether an answer exists. QuestionDiffCallback matches rows by createdAt and compares their
 * contents with equals.
 */
package uz.asaxiy.market.ui.profile.my_reviews.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import databinding.ItemQuestionBinding
import uz.asaxiy.domain.profile.dto.my_reivews.MyQuestionItem
import uz.asaxiy.domain.single.dto.QuestionItem
import uz.asaxiy.market.R
import uz.asaxiy.utill.formatDate
import androidx.viewbinding.ViewBindings as ViewFinder

class PendingQuestionAdapter :
    PagingDataAdapter<MyQuestionItem, PendingQuestionAdapter.PendingQuestionViewHolder>(QuestionDiffCallback()) {

    var onItemClick: (QuestionItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PendingQuestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_question, parent, false)
        // id of the child currently looked up, reported if it is missing
        var missingId = R.id.image_product
        // Each lookup runs only after the previous child was found, and missingId is set just
        // before each one. The first missing child is therefore the one named in the exception.
        // For example, if txt_admin is absent, the message names txt_admin, and the lookups that
        // follow it never run.
        val imageProduct = ViewFinder.findChildViewById(view, R.id.image_product) as ShapeableImageView?
        if (imageProduct != null) {
            missingId = R.id.img_reply_icon
            val imgReplyIcon = ViewFinder.findChildViewById(view, R.id.img_reply_icon) as ImageView?
            if (imgReplyIcon != null) {
                missingId = R.id.layout_answer
                val layoutAnswer = ViewFinder.findChildViewById(view, R.id.layout_answer) as LinearLayout?
                if (layoutAnswer != null) {
                    missingId = R.id.line
                    val line = ViewFinder.findChildViewById(view, R.id.line) as MaterialDivider?
                    if (line != null) {
                        missingId = R.id.lv_container
                        // lv_container is only checked for presence and is not passed to the
                        // binding. Even so, a layout without it still fails here.
                        if ((ViewFinder.findChildViewById(view, R.id.lv_container) as LinearLayout?) != null) {
                            missingId = R.id.txt_admin
                            val txtAdmin = ViewFinder.findChildViewById(view, R.id.txt_admin) as MaterialTextView?
                            if (txtAdmin != null) {
                                missingId = R.id.txt_answer
                                val txtAnswer =
                                    ViewFinder.findChildViewById(view, R.id.txt_answer) as MaterialTextView?
                                if (txtAnswer != null) {
                                    missingId = R.id.txt_product_name
                                    val txtProductName =
                                        ViewFinder.findChildViewById(view, R.id.txt_product_name) as MaterialTextView?
                                    if (txtProductName != null) {
                                        missingId = R.id.txt_product_ordered_time
                                        val txtProductOrderedTime = ViewFinder.findChildViewById(
                                            view,
                                            R.id.txt_product_ordered_time
                                        ) as MaterialTextView?
                                        if (txtProductOrderedTime != null) {
                                            missingId = R.id.txt_question
                                            val txtQuestion = ViewFinder.findChildViewById(
                                                view,
                                                R.id.txt_question
                                            ) as MaterialTextView?
                                            if (txtQuestion != null) {
                                                missingId = R.id.txt_question_date
                                                val txtQuestionDate = ViewFinder.findChildViewById(
                                                    view,
                                                    R.id.txt_question_date
                                                ) as MaterialTextView?
                                                if (txtQuestionDate != null) {
                                                    // The layout's root must be a MaterialCardView,
                                                    // otherwise this cast throws ClassCastException.
                                                    val root = view as MaterialCardView
                                                    return PendingQuestionViewHolder(
                                                        ItemQuestionBinding(
                                                            root,
                                                            imageProduct,
                                                            imgReplyIcon,
                                                            layoutAnswer,
                                                            line,
                                                            txtAdmin,
                                                            txtAnswer,
                                                            txtProductName,
                                                            txtProductOrderedTime,
                                                            txtQuestion,
                                                            txtQuestionDate
                                                        ),
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the lookups above returned null. getResourceName
        // turns the id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PendingQuestionViewHolder, position: Int) {
        // When getItem returns null, nothing is bound, and the holder keeps whatever it showed
        // before.
        val questionItem = getItem(position)
        questionItem?.let {
            val binding = holder.binding

            // fitCenter scales the image to fit inside the view and keeps its aspect ratio. The
            // logo is shown while the image loads and again if loading fails. into() also replaces
            // any earlier request on this view, so a recycled row does not end up showing the
            // previous item's image.
            Glide.with(binding.root.context)
                .load(it.productMainImage)
                .fitCenter()
                .placeholder(R.drawable.ic_asaxiy_logo)
                .error(R.drawable.ic_asaxiy_logo)
                .into(binding.imageProduct)

            binding.txtProductName.text = it.productName
            binding.txtQuestion.text = it.description
            // Both date fields get the same formatted createdAt value.
            binding.txtProductOrderedTime.text = formatDate(it.createdAt)
            binding.txtQuestionDate.text = formatDate(it.createdAt)

            // Each branch sets the visibility of all three answer views. Holders are recycled, so
            // a row without an answer that reuses a row that had one would otherwise keep showing
            // the old answer block.
            if (it.answer != null) {
                binding.imgReplyIcon.isVisible = true
                binding.layoutAnswer.isVisible = true
                binding.line.isVisible = true

                // The admin and answer texts are written only in this branch. In the other branch
                // their container is hidden, and they keep their old text.
                binding.txtAdmin.text = it.admin
                binding.txtAnswer.text = it.answer
            } else {
                binding.line.isVisible = false
                binding.imgReplyIcon.isVisible = false
                binding.layoutAnswer.isVisible = false
            }
        }
    }

    inner class PendingQuestionViewHolder(val binding: ItemQuestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class QuestionDiffCallback : DiffUtil.ItemCallback<MyQuestionItem>() {
        override fun areItemsTheSame(oldItem: MyQuestionItem, newItem: MyQuestionItem): Boolean {
            // Two questions with equal createdAt count as the same row.
            return oldItem.createdAt == newItem.createdAt
        }

        override fun areContentsTheSame(oldItem: MyQuestionItem, newItem: MyQuestionItem): Boolean {
            // Contents are compared with MyQuestionItem's equals, so any difference it detects
            // makes the row rebind.
            return oldItem == newItem
        }
    }
}
