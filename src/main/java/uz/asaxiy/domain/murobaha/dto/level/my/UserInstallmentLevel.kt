/*
 * Holds a user's installment level, parsed from the JSON keys named in each @SerializedName, with
 * order totals and next-level data.
 */
package uz.asaxiy.domain.murobaha.dto.level.my

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing "hasCard" leaves it false, and degreeColor keeps
 * whatever JSON type arrives.
 */
@Keep
data class UserInstallmentLevel(
    @SerializedName("cashback") val cashback: Double?,
    @SerializedName("degree_color") val degreeColor: Any?,
    @SerializedName("degree_icon") val degreeIcon: String?,
    @SerializedName("degree_name") val degreeName: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("degree_id") val degreeId: Int?,
    @SerializedName("next_degree_data") val nextDegreeData: NextDegreeData?,
    @SerializedName("total_orders_amount") var totalOrdersAmount: Long?,
    @SerializedName("total_orders_count") val totalOrdersCount: Int?,
    @SerializedName("hasCard") val hasCard: Boolean,
)
