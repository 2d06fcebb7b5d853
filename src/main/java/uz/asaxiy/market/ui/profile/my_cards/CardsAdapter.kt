/*
 * Shows the saved payment cards in a RecyclerView, with one row per card. The adapter owns a
 * mutable list, and callers fill that list directly. getItemCount and onBindViewHolder both read
 * the list, so a change shows only after the caller notifies the adapter. Each bound row takes its
 * texts and brand art from its card. Taps on the row or on its unconfirmed marker go to the
 * listener, if one is set.
 */
package uz.asaxiy.market.ui.profile.my_cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.market.R
import app.ui.binding.ItemViewBinding

class CardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A host sets these callbacks through listener. onCardClick fires for a tap anywhere on the
     * row, and onConfirmClick only for a tap on the unconfirmed marker.
     */
    interface OnCardClickListener {
        fun onCardClick(card: CardItem)
        fun onConfirmClick(card: CardItem)
    }

    var listener: OnCardClickListener? = null

    /**
     * Backing list for the rows: position n shows data[n], and the item count is its size.
     */
    val data: ArrayList<CardItem> = ArrayList()

    /** The same list, under the name the card list screen fills. */
    val items get() = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            ItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class CardViewHolder(private val binding: ItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CardItem) {
            binding.bank.text = item.bank
            binding.owner.text = item.ownerName
            binding.expiration.text = item.expiry
            binding.pan.text = item.pan

            // Card brand is picked by the PAN prefix: Uzcard or Humo
            when {
                // Prefixes are tested in order, so a PAN such as 8600… takes the first branch.
                // "86" and "5614" lead to the same background and icon.
                item.pan.startsWith("86") -> {
                    binding.root.setBackgroundResource(R.drawable.card_back)
                    binding.uzcardHumo.setImageResource(R.drawable.ic_uzcard_white)
                }
                item.pan.startsWith("5614") -> {
                    binding.root.setBackgroundResource(R.drawable.card_back)
                    binding.uzcardHumo.setImageResource(R.drawable.ic_uzcard_white)
                }
                item.pan.startsWith("98") -> {
                    binding.root.setBackgroundResource(R.drawable.humo_card_back)
                    binding.uzcardHumo.setImageResource(R.drawable.ic_humo_white)
                }
                else -> {
                    // Any other prefix, including an empty PAN, hides the brand icon and sets no
                    // background here.
                    binding.uzcardHumo.visibility = View.INVISIBLE
                }
            }

            // Only a card not yet confirmed shows the marker, whose tap reaches onConfirmClick.
            binding.notConfirmed.visibility = if (item.isConnected) View.INVISIBLE else View.VISIBLE

            // Listeners are set again on each bind, so a reused row reports the card it now shows.
            // listener is read at tap time, so with a null listener the tap does nothing.
            itemView.setOnClickListener {
                listener?.onCardClick(item)
            }

            binding.notConfirmed.setOnClickListener {
                listener?.onConfirmClick(
                    item
                )
            }


        }
    }
}
