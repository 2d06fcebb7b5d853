/*
 * Holds Boolean flags parsed by Gson for card, passport, passport-address, passport-selfi and
 * work, plus an optional id.
 */
package uz.asaxiy.domain.murobaha.dto.document

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Three keys contain hyphens, which Kotlin names cannot hold, so SerializedName maps them to
 * camelCase properties.
 */
@Keep
data class Documents(
    @SerializedName("card")
    val card: Boolean,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("passport")
    val passport: Boolean,
    @SerializedName("passport-address")
    val passportAddress: Boolean,
    @SerializedName("passport-selfi")
    val passportSelfie: Boolean,
    @SerializedName("work")
    val work: Boolean
)
