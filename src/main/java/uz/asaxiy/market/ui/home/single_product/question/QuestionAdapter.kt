/*
 * Renders paged product questions in a RecyclerView. Each row shows the question text, its
 * formatted date and the author, plus a reply section only when an answer exists.
 * PagingDataAdapter receives items from PagingData and uses QuestionDiffCallback to match rows
 * across updates.
 */
package uz.asaxiy.market.ui.home.single_product.question

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.single.dto.QuestionItem
import uz.asaxiy.market.databinding.ItemQuestionsBinding
import uz.asaxiy.utill.formatDate
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class QuestionAdapter(
    private val onImagesClick: (List<String>, Int) -> Unit,
) : PagingDataAdapter<QuestionItem, QuestionAdapter.QuestionViewHolder>(QuestionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val binding = ItemQuestionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return QuestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholder slots, and the pager enables placeholders, so those
        // rows are not rebound.
        item?.let {
            val binding = holder.itemQuestionBinding
            binding.content.text = item.description
            binding.date.text = item.createdAt.formatDate()
            binding.name.text = item.user
            // Visibility is set in both branches because a recycled holder keeps the previous
            // row's reply state.
            if (item.answer != null) {
                binding.replyLayout.show()
                binding.admin.text = item.admin
                binding.reply.text = item.answer
            } else
                binding.replyLayout.hide()
        }
    }

    inner class QuestionViewHolder(val itemQuestionBinding: ItemQuestionsBinding) :
        RecyclerView.ViewHolder(itemQuestionBinding.root)

    class QuestionDiffCallback : DiffUtil.ItemCallback<QuestionItem>() {
        override fun areItemsTheSame(oldItem: QuestionItem, newItem: QuestionItem): Boolean {
            // Rows count as the same question when their creation timestamps are equal.
            return oldItem.createdAt == newItem.createdAt
        }

        override fun areContentsTheSame(oldItem: QuestionItem, newItem: QuestionItem): Boolean {
            // Relies on QuestionItem equality, so any changed field makes the row rebind.
            return oldItem == newItem
        }
    }
}
