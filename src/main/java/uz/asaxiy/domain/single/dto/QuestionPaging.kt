/*
 * Wraps one page of questions as a count plus a QuestionItem list. Unlike Questions, it is not
 * Serializable.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuestionPaging(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<QuestionItem>,
)
