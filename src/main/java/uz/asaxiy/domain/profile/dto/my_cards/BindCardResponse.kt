/*
 * Holds a status flag and the card; property names serve as JSON keys.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep

@Keep
data class BindCardResponse(val status: Boolean, val card: BindCard)
