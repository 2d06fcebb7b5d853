/*
 * Holds the pre-checkout reply: isWebView and status flags, plus webView and message, which are
 * nullable so a missing key reads as null.
 */
package uz.asaxiy.domain.murobaha.dto.uzum_nasiya

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeforeUzumNasiyaCheckoutDto(
    @SerializedName("is_web_view")
    val isWebView: Boolean,
    val status: Boolean,
    @SerializedName("web_view")
    val webView: String?,
    @SerializedName("message")
    val message: String?,
)
