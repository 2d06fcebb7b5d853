/*
 * Pairs a feature key with its value, both as plain strings.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FeatureDto(
    val key: String,
    val value: String
) : Serializable
