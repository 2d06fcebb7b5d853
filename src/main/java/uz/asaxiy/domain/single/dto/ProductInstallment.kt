/*
 * Gson model of one installment group, holding a name, a description and its list of Installment
 * entries; it is Serializable because Product keeps a list of these.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ProductInstallment(
    @SerializedName("installment") val installment: List<Installment>,
    @SerializedName("installment_group_description") val installmentGroupDescription: String,
    @SerializedName("installment_group_name") val installmentGroupName: String
) : Serializable
