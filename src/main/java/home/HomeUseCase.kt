/*
 * Turns the repository's home feed flow into screen states: Loading first, then a Success or Error
 * for each emission. An upstream exception ends the flow with an Error holding that exception's
 * message, possibly null.
 */
package home

import homerepository.HomeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/** The home feed. */
class HomeUseCase(val repository: HomeRepository) {

    /** The home feed's one call, as Loading, then its data or its error's message. */
    fun getHome(): Flow<Resource<HomeData>> = repository.home().map {
        // Error carries the repository's raw response string as its message.
        when (it) {
            is BaseResult.Success -> Resource.Success(it.data)
            is BaseResult.Error -> Resource.Error(it.rawResponse)
        }
    }.onStart { emit(Resource.Loading) }
        .catch { emit(Resource.Error(it.message)) }
}
