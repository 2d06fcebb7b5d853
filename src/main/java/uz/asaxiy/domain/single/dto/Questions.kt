/*
 * Has the same count and items shape as QuestionPaging, but is Serializable, which relies on
 * QuestionItem being Serializable too.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Questions(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<QuestionItem>,
) : Serializable
