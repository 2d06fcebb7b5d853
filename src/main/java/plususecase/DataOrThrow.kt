package plususecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.asaxiy.utill.BaseResult

/**
 * The data of each result, for loaders that take plain values (collectFlow): the server's refusal
 * is thrown with its message, so it ends the flow as an error.
 */
internal fun <T> Flow<BaseResult<T, String>>.dataOrThrow(): Flow<T> = map { result ->
    when (result) {
        is BaseResult.Success -> result.data
        is BaseResult.Error -> throw IllegalStateException(result.rawResponse)
    }
}
