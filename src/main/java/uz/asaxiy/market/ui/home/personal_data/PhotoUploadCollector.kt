package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/**
 * Every emitted value is cast to BaseResult<Int, String>, so the upstream flow must only produce that
 * type or the cast throws. A success carries the uploaded document's field.
 */
internal class PhotoUploadCollector<T>(
    private val model: MurobahaViewModel,
    private val field: String,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as BaseResult<Int, String>
        when (result) {
            is BaseResult.Error -> {
                // Errors forward the raw response text rather than a parsed message.
                model.murobahaEvents.emit(Resource.Error(result.rawResponse))
            }

            is BaseResult.Success -> {
                model.murobahaEvents.emit(Resource.Success(field))
            }
        }
    }
}
