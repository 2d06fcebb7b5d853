/*
 * Shows a paged list of Bonus records as rows with type name, creation time and a signed, colored
 * amount followed by the currency string. PagingDataAdapter supplies the items and matches updates
 * through DIFF_CALLBACK. onCreateViewHolder builds each holder and its click handler once, and
 * onBindViewHolder fills the holder through BonusViewHolder.bind.
 */
package uz.asaxiy.market.ui.nasiya.cashback

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TransactionItemBinding
import uz.asaxiy.domain.murobaha.dto.bonus.Bonus
import uz.asaxiy.market.R

class CashbackAdapter(
  val onItemClick: (bonus: Bonus) -> Unit
) : PagingDataAdapter<Bonus, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  private val plusSign = "+ "
  private val minusSign = "- "

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = TransactionItemBinding.inflate(
        LayoutInflater.from(parent.context), parent
    )
    // The listener reads layoutPosition at click time, so a recycled holder reports the item it
    // shows now. A null item, such as a placeholder that has not loaded, ends the click without
    // calling onItemClick.
    return BonusViewHolder(view).apply {
      itemView.setOnClickListener {
        onItemClick.invoke(
            getItem(layoutPosition) ?: return@setOnClickListener
        )
      }
    }
  }

  /**
   * The cast holds because onCreateViewHolder only creates BonusViewHolder. A null item leaves the
   * holder as it was.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as BonusViewHolder).bind(getItem(position) ?: return)
  }


  inner class BonusViewHolder(val binding: TransactionItemBinding) :
      RecyclerView.ViewHolder(binding.rootGroup) {

    fun bind(item: Bonus) {
      binding.detailView.text = item.typeName
      binding.timeView.text = item.createdAt
      binding.priceView.apply {
        text = plusSign + item.amount + context.getString(R.string.som)
        // Types 3 and 5 are shown in red with a minus sign
        when (item.type) {
          // Both branches set a color, so a recycled row never keeps the previous row's red or
          // blue. For example, amount 1500 of type 5 reads "- 1500" plus the som string, while
          // type 1 reads "+ 1500".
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
     * Rows match by id on both the old and the new item; content equality falls back
     * to data equality of Bonus.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Bonus>() {
      override fun areItemsTheSame(
        oldItem: Bonus,
        newItem: Bonus
      ): Boolean = oldItem.id == newItem.id

      override fun areContentsTheSame(
        oldItem: Bonus,
        newItem: Bonus
      ): Boolean = oldItem == newItem
    }
  }
}
