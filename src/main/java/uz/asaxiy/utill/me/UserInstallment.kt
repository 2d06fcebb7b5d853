/*
 * Holds a user's installment profile as Gson reads it from JSON, with each property bound to the
 * key in its @SerializedName. It implements java.io.Serializable, so instances can also be written
 * with Java serialization.
 */
package uz.asaxiy.utill.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UserInstallment(
    @SerializedName("has_phone")
    val hasPhone: Boolean,
    @SerializedName("my_id_verified")
    val myIdVerified: Boolean,
    @SerializedName("has_signature")
    val hasSignature: Boolean,
    @SerializedName("has_cards")
    val hasCards: Boolean,
    @SerializedName("has_passport_data")
    val hasPassportData: Boolean,
    @SerializedName("passport")
    val passport: String,
    @SerializedName("birth_date")
    val birthDate: String,
    @SerializedName("min_amount_without_card")
    val minAmountWithoutCard: Int,
    @SerializedName("balance")
    val balance:Double,
    @SerializedName("limit")
    val limit: Double,
    @SerializedName("bonus")
    val bonus: Double,
    @SerializedName("pay_links")
    val payLinks: List<Payment>,
    @SerializedName("selected_payment_method")
    val selectedPaymentMethod: Int?
): Serializable
