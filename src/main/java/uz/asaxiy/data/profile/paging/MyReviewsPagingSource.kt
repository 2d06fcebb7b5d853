/*
 * Pages reviews from ProfileApi.getMyReviews, ten per request with the token from
 * sharedPreferences, starting at page 1 and stopping when a page comes back empty.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ProfileApi
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import java.io.IOException
import uz.asaxiy.utill.sharedPreferences

class MyReviewsPagingSource(private val profileApi: ProfileApi) : PagingSource<Int, MyReview>() {

    /** The page around the item last seen: its key is one past the page before it. */
    override fun getRefreshKey(state: PagingState<Int, MyReview>): Int? {
        val page = state.anchorPosition?.let { state.closestPageToPosition(it) }
        // Closest page 3: prevKey 2 gives 3; on page 1 prevKey is null, so nextKey 2 minus one
        // gives 1.
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyReview> {
        val currentPage = params.key ?: 1
        return try {
            val token = sharedPreferences.getString("token", "")
            val response = profileApi.getMyReviews(token!!, 10, currentPage)
            // A null body or data throws here and ends up as LoadResult.Error through the catch
            // below.
            val orders =
                response.body()!!.data!!.reviews
            LoadResult.Page(
                data = orders,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = if (orders.isNotEmpty()) currentPage + 1 else null
            )
        } catch (e: Throwable) {
            // Only an IOException is replaced with a connection message; every other error is
            // returned as it is.
            if (e is IOException) LoadResult.Error(IOException("Please check internet connection")) else LoadResult.Error(
                e
            )
        }
    }

}
