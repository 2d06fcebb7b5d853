/*
 * Maps one person record from JSON onto a Gson data class of strings and integers, with each field
 * bound to the key in its @SerializedName.
 */
package uz.asaxiy.domain.murobaha.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MurobahaPerson(
    @SerializedName("birthDate")
    val birthDate: String,
    @SerializedName("createdAt")
    val createdAt: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("fromDxm")
    val fromDxm: String,
    @SerializedName("middleName")
    val middleName: String,
    @SerializedName("ns10Name")
    val regionName: String,
    @SerializedName("ns10NameRu")
    val ns10NameRu: String,
    @SerializedName("ns10NameUz")
    val ns10NameUz: String,
    @SerializedName("ns11Name")
    val cityName: String,
    @SerializedName("ns11NameRu")
    val ns11NameRu: String,
    @SerializedName("ns11NameUz")
    val ns11NameUz: String,
    @SerializedName("ns13Code")
    val ns13Code: String,
    @SerializedName("ns13Name")
    val ns13Name: String,
    @SerializedName("personalId")
    val personalId: Int,
    @SerializedName("personalNum")
    val personalNum: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("surName")
    val surName: String,
    @SerializedName("tin")
    val tin: String,
    @SerializedName("tinDate")
    val tinDate: String
)
