/*
 * Gson-mapped banner record holding a link, button text, an optional title, four image URL
 * variants and optional category and product ids. It implements java.io.Serializable so it can be
 * stored or passed in serialized form.
 */
package uz.asaxiy.domain.home.banners.main_banner.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only title, categoryId and productId accept null; sort is stored as received, and no ordering is
 * applied here.
 */
@Keep
data class MainBanner(
    @SerializedName("banner_link")
    val bannerLink: String,
    @SerializedName("btn_uz")
    val btnUz: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("category_id")
    val categoryId: Int?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_mobile_retina_url")
    val imageMobileRetinaUrl: String,
    @SerializedName("image_mobile_url")
    val imageMobileUrl: String,
    @SerializedName("image_retina_url")
    val imageRetinaUrl: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("product_id")
    val productId: Int?,
    @SerializedName("sort")
    val sort: Int
) : Serializable
