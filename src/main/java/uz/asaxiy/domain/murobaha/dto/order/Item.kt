package uz.asaxiy.domain.murobaha.dto.order

import androidx.annotation.Keep

/**
 * Unlike Installment, these amounts are Long, so Gson expects JSON numbers for them.
 */
@Keep
data class Item(
    val amount: Long,
    val item_id: Long,
    val paid_amount: Long,
    val pay_id: String,
    val saldo: Long,
    val starts_in: String,
    val status: Long,
    val status_badge: String,
    val status_name: String
) {
    /** The schedule row's id, as the payment dialog names it. */
    val schedule_id: Int? get() = item_id.toInt()
}
