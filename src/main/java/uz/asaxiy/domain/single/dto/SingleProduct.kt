/*
 * Holds the full detail payload of one product as Gson maps it from JSON. Each property is bound
 * to its key by @SerializedName, so Kotlin names can differ from the wire names. Nested objects
 * and lists, such as installments, reviews, similar products and stats, are parsed in the same
 * pass.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SingleProduct(
    @SerializedName("actual_price") val actualPrice: Long,
    @SerializedName("brand") val brand: Brand?,
    @SerializedName("category") val category: String,
    @SerializedName("description") val description: String,
    @SerializedName("has_discount") val hasDiscount: Boolean,
    @SerializedName("has_installment") val hasInstallment: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("images") val images: List<String>,
    @SerializedName("is_favourite") val isFavourite: Boolean,
    @SerializedName("main_image") val mainImage: String,
    @SerializedName("min_installment") val minInstallment: String,
    @SerializedName("model") val model: String,
    @SerializedName("name") val name: String,
    @SerializedName("old_price") val oldPrice: Long,
    @SerializedName("partner_price") val partnerPrice: Long,
    @SerializedName("product_installments") val productInstallments: List<ProductInstallment>,
    @SerializedName("review") val review: List<Review>,
    @SerializedName("similar") val similar: List<Product>,
    @SerializedName("stat") val stat: Stat,
    @SerializedName("state") val state: Int,
    @SerializedName("trust_price") val trustPrice: Long,
    @SerializedName("url") val url: String,
    @SerializedName("is_tshirt") val isTshirt: Boolean,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("characteristics") val characteristics: List<FeatureDto>,
    @SerializedName("installments") val installmentByCompanies: List<InstallmentByCompany>,
    @SerializedName("discount_till") val discountTill: Long?,
    @SerializedName("is_special_discount") val isSpecialDiscount: Boolean = false,
    @SerializedName("marker") val marker: Marker?,
    @SerializedName("corner_badge") val cornerBadge: CornerBadge?,
    @SerializedName("is_bought") val isBought: Boolean = false,
    @SerializedName("reviews_and_questions") var reviewsAndQuestions: ReviewsAndQuestions,
    ): Serializable
