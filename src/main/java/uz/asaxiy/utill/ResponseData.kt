/*
 * Converts envelope-wrapped Retrofit responses into BaseResult values emitted on a flow collector.
 */
package uz.asaxiy.utill

import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Emits the envelope's data as BaseResult.Success; a failed call, or one that came back without
 * data, is emitted as BaseResult.Error with the server's message.
 */
suspend fun <T> Response<WrappedResponse<T>>.getData(collector: FlowCollector<BaseResult<T, String>>) {
    val data = body()?.data
    if (isSuccessful && data != null) {
        collector.emit(BaseResult.Success(data))
    } else {
        // For example, a 200 answer with null data and message "Not found" emits Error("Not
        // found"). With no message either, errorMessage() gives the status text.
        collector.emit(BaseResult.Error(body()?.message ?: errorMessage()))
    }
}

/**
 * The same for a list envelope; a successful answer without data is an empty list.
 */
@JvmName("getListData")
suspend fun <T> Response<WrappedListResponse<T>>.getData(collector: FlowCollector<BaseResult<List<T>, String>>) {
    val body = body()
    if (isSuccessful && body != null) {
        collector.emit(BaseResult.Success(body.data ?: emptyList()))
    } else {
        // Unlike getData, this never uses the message from a successful body.
        collector.emit(BaseResult.Error(errorMessage()))
    }
}

/**
 * The message of the error body's envelope, else the HTTP status line's text.
 */
private fun Response<*>.errorMessage(): String =
    errorBody()?.charStream()?.let {
        try {
            // A body that does not parse as the envelope gives null here, so the status text is
            // used.
            Gson().fromJson(it, WrappedResponse::class.java)?.message
        } catch (e: JsonParseException) {
            null
        }
    }
        ?: message()
