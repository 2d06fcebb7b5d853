/*
 * Pairs Reviews with Questions, which Gson reads from the "reviews" and "questions" keys;
 * Serializable, so it passes as one object.
 */
package uz.asaxiy.domain.single.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReviewsAndQuestions(
    @SerializedName("reviews")
    val reviews: Reviews,
    @SerializedName("questions")
    val questions: Questions
) : Serializable
