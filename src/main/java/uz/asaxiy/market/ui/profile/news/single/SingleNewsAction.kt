/*
 * Loads one news item by id and writes loading, error or the article into the view model's state
 * flow.
 */
package uz.asaxiy.market.ui.profile.news.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun NewsSingleViewModel.singleNewsAction(id: Int) {
    // Offline, state becomes an "internet" error without calling the repository.
    if (!networkHelper.isNetworkAvailable()) {
        state.value = Resource.Error("internet")
        return
    }

    newsUseCase.repository.getSingleNews(id)
        .onStart { state.value = Resource.Loading }
        .catch {
            state.value = Resource.Error(it.message)
            recordCrash(it)
        }
        .collect(SingleNewsCollector(this))
}
