/*
 * Holds an id, name, active flag and month count, each bound by Gson to the key in its
 * SerializedName.
 */
package uz.asaxiy.domain.murobaha.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MurobahaType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("month")
    val month: Int
)
