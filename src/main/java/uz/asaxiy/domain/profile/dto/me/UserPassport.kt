/*
 * Pairs a passport string with a birth date string.
 */
package uz.asaxiy.domain.profile.dto.me

import androidx.annotation.Keep

/**
 * Without SerializedName, a JSON mapper uses the property names themselves, birth_date included,
 * as keys.
 */
@Keep
data class UserPassport(
    val passport: String,
    val birth_date: String
)
