/*
 * Shows the installment cards in a RecyclerView. Callers fill items and set clickListener, and
 * each bind writes one Card into its holder and hooks its tap. items is a plain list, so changing
 * it redraws nothing until the caller notifies the adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.cards.CardClickListener

/** The installment cards; an unconfirmed card is marked, and a tap hands the card to [clickListener]. */
class CardAdapter : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    val items = ArrayList<Card>()
    var clickListener: CardClickListener? = null

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pan: TextView = view.findViewById(R.id.pan)
        val owner: TextView = view.findViewById(R.id.owner)
        val bank: TextView = view.findViewById(R.id.bank)
        val expiry: TextView = view.findViewById(R.id.expiry)
        val notConfirmed: View = view.findViewById(R.id.not_confirmed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_installment_card, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = items[position]
        holder.pan.text = card.pan
        holder.owner.text = card.ownerName
        // Bank and card type share one line, joined by a middle dot: bank A with type B shows as
        // "A · B".
        holder.bank.text = "${card.bank} · ${card.typeName}"
        holder.expiry.text = card.expiry
        holder.notConfirmed.visibility = if (card.isConnected) View.GONE else View.VISIBLE
        // The listener is read at tap time, so one set after binding still works. The position is
        // the row's current one, and it is RecyclerView.NO_POSITION (-1) once the row has left the
        // adapter.
        holder.itemView.setOnClickListener { clickListener?.onClick(card, holder.bindingAdapterPosition) }
    }
}
