package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import upload.UploadPhotoRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import uz.asaxiy.domain.single.dto.PostReviewResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences
import java.io.File

/**
 * Emits Success once every photo is uploaded, or an Error with the server's message for the first
 * upload it refuses.
 */
suspend fun FlowCollector<BaseResult<Int, String>>.emitUploadPhoto(
    repository: OrderRepositoryImp, uploadPhotoRequest: UploadPhotoRequest
) {
    // Uploads each photo in turn; a refused upload ends the flow before the photos after it
    uploadPhotoRequest.paths.forEach {
        // Null paths are skipped without uploading anything.
        if (it != null) {
            val file = File(it)
            // A media type that cannot be parsed leaves the part without a content type rather
            // than aborting.
            val mediaType = try {
                "image/jpg".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
            val requestBody = file.asRequestBody(mediaType)
            // Each file goes as a form field named "file" with its own file name.
            val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
            val token = sharedPreferences.getString("token", "")!!
            val response = repository.orderApi.uploadPhoto(
                token, body, uploadPhotoRequest.id
            )
            if (!response.isSuccessful) {
                // Only the message of the error body is used.
                val wrapper: WrappedResponse<PostReviewResponse>? =
                    runCatching { Gson().fromJson<WrappedResponse<PostReviewResponse>>(response.errorBody()!!.charStream(), PostReviewResponseType().type) }.getOrNull()
                return emit(BaseResult.Error(wrapper?.message ?: ""))
            }
        }
    }
    // Success(1) is emitted after the loop however many uploads ran, including when the list is
    // empty.
    emit(BaseResult.Success(1))

}
