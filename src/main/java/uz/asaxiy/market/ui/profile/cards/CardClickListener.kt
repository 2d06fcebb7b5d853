/*
 * A callback for card taps that receives the card, which may be null, and its position.
 */
package uz.asaxiy.market.ui.profile.cards

import uz.asaxiy.domain.murobaha.dto.cards.Card

/** A tap on a card of the installment card list. */
interface CardClickListener {
    fun onClick(model: Card?, position: Int)
}
