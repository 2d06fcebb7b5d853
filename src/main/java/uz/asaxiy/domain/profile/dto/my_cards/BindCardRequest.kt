package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep

/**
 * Snake-case property names are kept because, without SerializedName, they are the JSON keys sent.
 */
@Keep
data class BindCardRequest(val card_id: Int, val otp: String, val transaction_id: Int)
