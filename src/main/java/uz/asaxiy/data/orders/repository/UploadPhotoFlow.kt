package uz.asaxiy.data.orders.repository

import kotlinx.coroutines.flow.FlowCollector
import upload.UploadPhotoRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.sharedPreferences
import java.io.File

/**
 * Emits only Success, so collectors never receive an error from this flow.
 */
suspend fun FlowCollector<BaseResult.Success<Int>>.emitUploadPhoto(
    repository: OrderRepositoryImp, uploadPhotoRequest: UploadPhotoRequest
) {
    // Uploads each photo in turn; the upload responses are not checked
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
            repository.orderApi.uploadPhoto(
                token, body, uploadPhotoRequest.id
            )
        }
    }
    // Success(1) is emitted after the loop no matter how many uploads ran, including when the list
    // is empty.
    emit(BaseResult.Success(1))

}
