package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep

/**
 * Snake-case property names are kept because, without SerializedName, they are the JSON keys sent.
 */
@Keep
data class BindCardRequest(val card_id: Int, val otp: String, val transaction_id: Int) {
    /** The form the add-card screen sends: the card is known to the server by its transaction. */
    constructor(number: String, expiry: String, transactionId: Int?, otp: String) : this(0, otp, transactionId ?: 0)
}
