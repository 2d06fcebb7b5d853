/*
 * Models a bound card as BindCardResponse returns it, with JSON keys mapped through
 * SerializedName.
 */
package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields Gson reads.
 */
@Keep
data class BindCard(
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
    val phone: String,
    @SerializedName("user_id")
    val userId: Int,
)
