/*
 * Signed-in user that getCachedMe parses from the "me" preference. Property names match the JSON
 * keys, except hasSignature, which is read from "has_signature". installment is raw JSON that
 * getUserInstallment parses again.
 */
package uz.asaxiy.utill.me

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class CachedMe(
    val `account`: String,
    val `avatar`: String,
    val `balance`: Int,
    val `ball`: Int,
    val `email`: String?,
    val `full_name`: String,
    val `graduated_at`: Int?,
    val `id`: Int,
    val `is_student`: Boolean,
    val `phone`: String,
    val `murobaha_id`: Int?,
    @SerializedName("has_signature")
    val `hasSignature`: Boolean,
    val `installment`: String?,
    val `isVerifiedSession`: Boolean,
    val `asaxiy_plus`: Boolean
) : Serializable
