/*
 * Pairs a photo string with a code string, with no JSON key annotations.
 */
package uz.asaxiy.domain.profile.dto.my_id

import androidx.annotation.Keep

@Keep
data class MyIdVerify(
        val photo: String,
        val code: String
)
