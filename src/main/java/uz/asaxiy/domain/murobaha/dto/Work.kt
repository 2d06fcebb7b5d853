/*
 * Holds a workplace's full address, office, position and an integer salary, each bound by Gson to
 * its SerializedName key.
 */
package uz.asaxiy.domain.murobaha.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Work(
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("office")
    val office: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("salary")
    val salary: Int
)
