/*
 * Holds a count and a list of MyQuestionItem; as a plain class with var properties, it has no
 * data-class equals or copy.
 */
package uz.asaxiy.domain.profile.dto.my_reivews

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MyQuestionPagingResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("items")
    var items: List<MyQuestionItem>
)
