/*
 * Holds product and order details read from JSON by Gson; Parcelize generates the Parcelable code
 * so the object can be put in a Bundle or Intent.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReviewModel(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("main_image") val mainImage: String,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_name") val productName: String,
) : Parcelable
