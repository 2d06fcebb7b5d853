/*
 * Posts a comment on a news item, reporting loading, errors and the result as one-shot events on
 * the view model's events flow.
 */
package uz.asaxiy.market.ui.profile.news.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun NewsSingleViewModel.addCommentAction(
    newsId: Int,
    req: NewsAddCommentReq,
) {
    // Offline, emits an "internet" error and skips the repository call.
    if (!networkHelper.isNetworkAvailable()) {
        events.emit(Resource.Error("internet"))
        return
    }

    newsUseCase.repository.addComment(newsId, req)
        .onStart { events.emit(Resource.Loading) }
        .catch {
            events.emit(Resource.Error(it.message))
            recordCrash(it)
        }
        .collect(AddCommentCollector(this))
}
