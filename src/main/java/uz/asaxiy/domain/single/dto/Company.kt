/*
 * Describes a company entry listed inside InstallmentByCompany: logo, name, limits, monthly and
 * total amounts and an optional CornerBadge, all read by Gson.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties without SerializedName use their own names as JSON keys, and isSelected is mutable
 * and starts false.
 */
@Keep
data class Company(
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("company_logo") val companyLogo: String,
    @SerializedName("company_name") val companyName: String,
    val info: String,
    @SerializedName("is_active") val isActive: Boolean,
    val label: String,
    @SerializedName("max_limit") val maxLimit: Int,
    val monthly: Int,
    val total: Int,
    @SerializedName("corner_badge") val cornerBadge: CornerBadge?,
    var isSelected : Boolean = false
) : Serializable
