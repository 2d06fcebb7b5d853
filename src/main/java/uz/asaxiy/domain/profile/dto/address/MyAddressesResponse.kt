/*
 * Holds the addresses array and the count field Gson reads from one response.
 */
package uz.asaxiy.domain.profile.dto.address

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MyAddressesResponse(
    @SerializedName("addresses") val addresses: List<MyAddress>,
    @SerializedName("count") val count: Int
)
