/*
 * Immutable value type for one installment order, holding its amounts, dates, address, items and
 * status, plus a list of Payer options; @Keep keeps it through shrinking.
 */
package uz.asaxiy.domain.murobaha.dto.order

import androidx.annotation.Keep

@Keep
data class SingleInstallment(
    val amount: String,
    val cheque: Any,
    val created_at: String,
    val full_address: String,
    val items: List<Item>,
    val next_pay_date: String,
    val order_id: Int,
    val paid_amount: String,
    val pay_id: String,
    val cashback: Double,
    val payer: List<Payer>,
    val saldo: String,
    val saldo_coming: String,
    val starts_in: String,
    val status: Int,
    val status_badge: String,
    val status_name: String
)
