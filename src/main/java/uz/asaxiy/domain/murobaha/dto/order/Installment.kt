/*
 * Holds one installment order record, with snake_case field names used directly as keys.
 */
package uz.asaxiy.domain.murobaha.dto.order

import androidx.annotation.Keep

/**
 * Money values except cashback arrive as strings; only pay_id is nullable.
 */
@Keep
data class Installment(
    val amount: String,
    val cheque: Any,
    val created_at: String,
    val full_address: String,
    val next_pay_date: String,
    val order_id: Int,
    val cashback: Double,
    val paid_amount: String,
    val pay_id: String?,
    val saldo: String,
    val saldo_coming: String,
    val starts_in: String,
    val status: Int,
    val status_badge: String,
    val status_name: String
)
