/*
 * Gson-mapped bank, logo and owner strings from a card lookup; @Keep protects them from shrinking.
 */
package uz.asaxiy.domain.murobaha.dto.cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchCard(
    @SerializedName("bank") val bank: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("owner") val owner: String
)
