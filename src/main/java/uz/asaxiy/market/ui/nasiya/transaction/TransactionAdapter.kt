/*
 * Shows a paged list of Transaction records as rows with creation time and a signed, colored
 * amount followed by the currency string. PagingDataAdapter supplies the items and matches updates
 * through DIFF_CALLBACK. Each holder gets its click handler once in onCreateViewHolder, and
 * TransactionViewHolder.bind fills the rows.
 */
package uz.asaxiy.market.ui.nasiya.transaction

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TransactionItemBinding
import uz.asaxiy.domain.murobaha.dto.transaction.Transaction
import uz.asaxiy.market.R

class TransactionAdapter : PagingDataAdapter<Transaction, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  /**
   * Must be assigned before any row is clicked, since the click handler calls it directly and
   * reading an unset lateinit property throws.
   */
  lateinit var onItemClick: (item: Transaction) -> Unit
  private val minusSign = "- "
  private val plusSign = "+ "

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = TransactionItemBinding.inflate(
        LayoutInflater.from(parent.context), parent
    )
    // layoutPosition is read at click time, so a recycled holder reports its current item. A null
    // item, such as a placeholder that has not loaded, is ignored.
    return TransactionViewHolder(view).apply {
      itemView.setOnClickListener {
        onItemClick(
            getItem(layoutPosition) ?: return@setOnClickListener
        )
      }
    }
  }


  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Placeholders come back null and leave the holder unbound. The cast holds because only
    // TransactionViewHolder is ever created here.
    val item = getItem(position) ?: return
    (holder as TransactionViewHolder).bind(item)
  }

  inner class TransactionViewHolder(val binding: TransactionItemBinding) :
      RecyclerView.ViewHolder(binding.rootGroup) {
    fun bind(item: Transaction) {

      binding.timeView.text = item.createdAt
      binding.priceView.apply {
        // Types 3 and 5 are shown in red with a minus sign
        when (item.type) {
          // Both branches set the color, so a recycled row never keeps the last row's color. For
          // example, amount 200 of type 3 reads "- 200" plus the som string in red.
          3, 5 -> {
            setTextColor(ColorStateList.valueOf(ContextCompat.getColor(binding.rootGroup.context, R.color.red)))
            text = minusSign + item.amount + context.getString(R.string.som)
          }
          else -> {
            setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.rootGroup.context, R.color.app_main_blue
                    )
                )
            )
            text = plusSign + item.amount + context.getString(R.string.som)
          }
        }
      }
    }
  }

  companion object {
    /**
     * Identity compares id of the old item with id of the new one; contents use Transaction
     * equality.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Transaction>() {
      override fun areItemsTheSame(
        oldItem: Transaction,
        newItem: Transaction
      ): Boolean = oldItem.id == newItem.id

      override fun areContentsTheSame(
        oldItem: Transaction,
        newItem: Transaction
      ): Boolean = oldItem == newItem
    }
  }
}
