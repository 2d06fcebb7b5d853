/*
 * Describes one user account profile decoded from JSON. Each Kotlin property is bound to its
 * snake_case JSON key by SerializedName, so the property names can differ from the keys.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import uz.asaxiy.utill.me.UserInstallment

/**
 * Java serialization of this class works only if the Info, Topic and UserInstallment values it
 * holds are serializable too, and Topic is. Keep stops code shrinking from stripping a class that
 * Gson fills by reflection.
 */
@Keep
data class Me(
    @SerializedName("account") val account: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("balance") val balance: Int,
    @SerializedName("ball") val ball: Int,
    @SerializedName("email") val email: String?,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("graduated_at") val graduatedAt: Int?,
    @SerializedName("id") val id: Int,
    @SerializedName("info") val info: Info?,
    @SerializedName("is_student") val isStudent: Boolean,
    @SerializedName("phone") val phone: String?,
    @SerializedName("murobaha_id") val murobahaId: Int?,
    @SerializedName("has_signature") val hasSignature: Boolean,
    @SerializedName("topics") val topics: Topic?,
    @SerializedName("installment") val installment: UserInstallment?,
    @SerializedName("is_verified_session") val isVerifiedSession: Boolean,
    @SerializedName("asaxiy_plus") val asaxiyPlus: Boolean,
) : Serializable
