package uz.asaxiy.domain.profile.dto.my_cards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson can leave non-null fields null when a key is absent, so card and bindData may be null
 * despite their types.
 */
@Keep
data class AddCardResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("card")
    val card: Card,
    @SerializedName("bind_data")
    val bindData: BindData,
    @SerializedName("message")
    val message: String? = null,
) {
    /** The SMS step of the binding, under the name the add-card screen reads. */
    val data: BindData? get() = bindData
}
