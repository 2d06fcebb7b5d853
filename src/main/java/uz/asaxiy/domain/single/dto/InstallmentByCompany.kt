/*
 * Groups the Company entries of one installment type with a label, a period count and an active
 * flag, plus a mutable selection flag.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class InstallmentByCompany(
    val type: Int,
    val label: String,
    val periods: Int,
    @SerializedName("is_active") val isActive: Boolean,
    val companies: List<Company>,
    var isSelected : Boolean = false
) : Serializable
