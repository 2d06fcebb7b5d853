package uz.asaxiy.market.ui.start.phone.login

/**
 * A saved resend countdown: the time left when it was stored at lastTime, for the given phone.
 */
data class ExpireTime(
    var minute: Long,
    var second: Long,
    val lastTime: Long,
    val phone: String
)
