/*
 * Gson model of one product from JSON, covering its id, name, images, prices and discount data as
 * Long values, installment groups, rating, review count and availability flags, plus an optional
 * marker and corner badge. It implements Serializable, so the whole object, including its
 * ProductInstallment list, is written as one Java serialized graph, and every nested type must be
 * serializable too.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson sets fields by reflection and skips Kotlin null checks, so non-null types such as image or
 * productInstallments can still hold null when the JSON omits them.
 */
@Keep
data class Product(
    @SerializedName("brand") val brand: String?,
    @SerializedName("has_discount") val hasDiscount: Boolean,
    @SerializedName("has_installment") val hasInstallment: Boolean,
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("is_favourite") val isFavourite: Boolean,
    @SerializedName("min_installment") val minInstallment: String,
    @SerializedName("name") val name: String,
    @SerializedName("old_price") val oldPrice: Long,
    @SerializedName("partner_price") val partnerPrice: Long,
    @SerializedName("price") val price: Long,
    @SerializedName("product_installments") val productInstallments: List<ProductInstallment>,
    @SerializedName("rating") val rating: Int,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("trust_price") val trustPrice: Long,
    @SerializedName("url") val url: String,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("discount_till") val discountTill: Long,
    @SerializedName("is_special_discount") val isSpecialDiscount: Boolean,
    @SerializedName("marker") val marker: Marker?,
    @SerializedName("corner_badge") val cornerBadge: CornerBadge?
) : Serializable
