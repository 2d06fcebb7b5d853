/*
 * Gives list cards a shorter type name and an id accessor, names the loan-repayment key, and
 * adapts the adapter's card callbacks to the list screen's onClick.
 */
package uz.asaxiy.market.ui.profile.my_cards

import uz.asaxiy.domain.profile.dto.my_cards.CardItem

/** A card of the list, as the list screen's listener takes it. */
typealias Card = CardItem

/**
 * Reads the card's id through a name of its own.
 */
val CardItem.cardId: Int get() = id

/** The key under which the image screen loads a card's loan repayment information. */
const val GET_LOAN_REPAYMENT_INFORMATION = "get_loan_repayment_information"

/** The card list screen's actions on a card; a tap on a card (or on its not-confirmed mark) opens it. */
interface GetCardNumberListener : CardsAdapter.OnCardClickListener {
    fun onClick(card: Card, position: Int)
    fun setPrimary(card: Card, position: Int)
    fun onDel(card: Card, position: Int)
    fun paySales(card: Card, position: Int)

    /**
     * Both adapter callbacks open the card, passing -1 for the position, so implementers see -1
     * for a tap from the adapter.
     */
    override fun onCardClick(card: CardItem) = onClick(card, -1)
    override fun onConfirmClick(card: CardItem) = onClick(card, -1)
}
