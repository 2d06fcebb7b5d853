/*
 * Runtime Type for WrappedResponse<PostReviewResponse>, shared by the review and photo-upload
 * error parsers.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.single.dto.PostReviewResponse
import uz.asaxiy.utill.WrappedResponse

class PostReviewResponseType : TypeToken<WrappedResponse<PostReviewResponse>>()
