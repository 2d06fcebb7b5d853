/*
 * Models the card inside AddCardResponse; unlike BindCard, phone is Any?, so Gson accepts null, a
 * string, number or object.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Card(
    @SerializedName("card_type")
    val cardType: Int,
    @SerializedName("card_type_name")
    val cardTypeName: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("pan")
    val pan: String,
    @SerializedName("phone")
    val phone: Any?,
    @SerializedName("user_id")
    val userId: Int,
)
