/*
 * Gson request body for a passport check, where lowercase JSON keys pasnum and pasdob map to
 * camelCase properties.
 */
package uz.asaxiy.domain.murobaha.dto.check_passport

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPassportReq(
    @SerializedName("passer") val passer: String,
    @SerializedName("pasnum") val pasNum: String,
    @SerializedName("pasdob") val pasDob: String
)
