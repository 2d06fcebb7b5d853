/*
 * Pairs a key with integer values, is Serializable, and converts to the filter Option.
 */
package uz.asaxiy.domain.home.decode

import androidx.annotation.Keep
import java.io.Serializable
import uz.asaxiy.domain.home.product_list.dto.filter.Option

@Keep
data class DecodeOption(
    val key: String,
    val value: List<Int>
) : Serializable {

    /**
     * Builds an Option from key, then value, in that order.
     */
    fun toFilterOption() = Option(key, value)
}
