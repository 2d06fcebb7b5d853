/*
 * Carries the card number and expiry that start a card binding.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep

@Keep
data class AddCardRequest(val number: String, val expiry: String)
