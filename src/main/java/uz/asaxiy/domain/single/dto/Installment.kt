/*
 * Describes one installment plan with its amount, month, monthly payment and percent, plus a
 * mutable selection flag that starts false.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Installment(
    val amount: Long,
    @SerializedName("installment_id") val installmentId: Long,
    val month: Int,
    val monthly: Long,
    val percent: Float,
    var isSelected : Boolean = false
) : Serializable
