/*
 * Pages reviews from ProfileApi.getPendingReviews with the stored token and the pendingOnly flag
 * on every request, starting at page 1 and stopping at the first empty page.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ProfileApi
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import java.io.IOException
import uz.asaxiy.utill.sharedPreferences

class PendingReviewsPagingSource(
    private val pendingOnly: Boolean,
    private val profileApi: ProfileApi,
) : PagingSource<Int, ReviewModel>() {

    /**
     * The anchor position is an item index, not a page number, so the page key for refresh is
     * taken from the page closest to it.
     */
    override fun getRefreshKey(state: PagingState<Int, ReviewModel>): Int? {
        // With the anchor in page 5, prevKey 4 gives 5; on page 1 the nextKey 2 minus one gives 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReviewModel> {
        val currentPage = params.key ?: 1
        return try {
            val token = sharedPreferences.getString("token", "")
            // Page comes before the size 10 here, the reverse of the argument order in
            // MyReviewsPagingSource.
            val response =
                profileApi.getPendingReviews(token!!, currentPage, 10, pendingOnly)
            // A missing body or data is read as an empty list, so it ends paging with nextKey null
            // instead of producing an error.
            val orders = response.body()?.data?.items ?: emptyList()
            LoadResult.Page(
                data = orders,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (orders.isNotEmpty()) currentPage + 1 else null
            )
        } catch (e: Throwable) {
            if (e is IOException) LoadResult.Error(IOException("Please check internet connection")) else LoadResult.Error(
                e
            )
        }
    }

}
