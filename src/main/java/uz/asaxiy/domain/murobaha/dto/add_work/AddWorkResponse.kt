/*
 * Gson-parsed reply to the add-work request, returning the customer, their cards and works, and an
 * is_exist flag.
 */
package uz.asaxiy.domain.murobaha.dto.add_work

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import uz.asaxiy.domain.murobaha.dto.Work
import uz.asaxiy.domain.murobaha.dto.create_customer.Customer

@Keep
data class AddWorkResponse(
    @SerializedName(value = "cards")
    val cards: List<Card>,
    @SerializedName(value = "customer")
    val customer: Customer,
    @SerializedName(value = "is_exist")
    val isExist: Boolean,
    @SerializedName(value = "works")
    val works: List<Work>
)
