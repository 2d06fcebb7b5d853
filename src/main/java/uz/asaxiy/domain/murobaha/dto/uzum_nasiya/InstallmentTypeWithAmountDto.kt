/*
 * One installment option read from JSON; company_id and max_limit map by SerializedName, while
 * label, periods and type match by name.
 */
package uz.asaxiy.domain.murobaha.dto.uzum_nasiya

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstallmentTypeWithAmountDto(
    @SerializedName("company_id")
    val companyId: Int,
    val label: String,
    @SerializedName("max_limit")
    val maxLimit: Int,
    val periods: Int,
    val type: Int,
)
