/*
 * Models one category read from JSON, mapping snake_case keys to properties; only description,
 * nameUz, nameRu and mainImage are nullable, and each defaults to null.
 */
package uz.asaxiy.domain.category.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Category(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("mobile_image")
    val mobileImage: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("name_uz")
    val nameUz: String? = null,
    @SerializedName("name_ru")
    val nameRu: String? = null,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("has_child")
    val hasChild: Boolean,
    @SerializedName("main_image")
    val mainImage: String? = null,
)
