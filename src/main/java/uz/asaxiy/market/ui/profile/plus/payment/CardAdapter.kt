/*
 * Shows saved cards as drop-down rows. Each row shows either a card number with the card icon or
 * an add-new-card entry. The selected card also gets a check mark and a highlighted background. A
 * row's kind and selection come only from the CardHolder's type and isSelected fields, so callers
 * change a row's look by changing those fields.
 */
package uz.asaxiy.market.ui.profile.plus.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import uz.asaxiy.domain.murobaha.dto.cards.CardHolder
import uz.asaxiy.market.R

class CardAdapter(context: Context, val cardList: List<CardHolder>) : ArrayAdapter<CardHolder>(context, R.layout.item_drop_down_card, cardList) {

    /**
     * When convertView is given it is reused. Every branch below sets the text, image, color
     * filter, background and check visibility, so no state from a recycled row carries over.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView
        ?: LayoutInflater.from(parent.context).inflate(R.layout.item_drop_down_card, parent, false)).apply {
        val imageCard = findViewById<ShapeableImageView>(R.id.imageCard)
        val tvCardNumber = findViewById<MaterialTextView>(R.id.tvCardNumber)
        val imageChecked = findViewById<ShapeableImageView>(R.id.imageChecked)
        val rootContainer = findViewById<LinearLayout>(R.id.rootContainer)


        // Type -1 marks the "add new card" entry
        if (cardList[position].type == -1) {
            tvCardNumber.text = context.getString(R.string.add_new_card).drop(2)
            imageCard.setImageResource(R.drawable.ic_card)
            // The icon is tinted black here, so the card branch has to clear the filter on reused
            // rows.
            imageCard.setColorFilter(ContextCompat.getColor(parent.context, R.color.black))
        } else {
            tvCardNumber.text = cardList[position].pan
            imageCard.setImageResource(R.drawable.ic_uzcard)
            imageCard.clearColorFilter()
        }

        if (cardList[position].isSelected) {
            imageChecked.visibility = View.VISIBLE
            rootContainer.setBackgroundResource(R.drawable.bg_drop_down_card)
        } else {
            rootContainer.setBackgroundResource(R.color.white)
            imageChecked.visibility = View.INVISIBLE
        }
    }

    override fun getCount(): Int = cardList.size

    /**
     * The list is indexed directly, so an out-of-range position throws instead of returning null.
     */
    override fun getItem(position: Int): CardHolder? = cardList[position]
}
