package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep

/**
 * Keep retains the class and its members under shrinking; isSelected is mutable, so equality and
 * hashCode change when a card is selected.
 */
@Keep
data class CardHolder(
    val id: Int,
    val pan: String,
    val type: Int,
    var isSelected: Boolean,
) {
    // Shown as the card number alone
    override fun toString(): String = pan
}
