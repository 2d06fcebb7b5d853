/*
 * Pages news from ProfileApi.getAllNews in the language stored in sharedPreferences, falling back
 * to "uz", ten per request from page 1 until a page comes back empty.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.api.ProfileApi
import java.io.IOException
import uz.asaxiy.utill.sharedPreferences

class NewsPagingSource(private val profileApi: ProfileApi) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        // The nextKey minus one branch runs only on the first page, where load sets prevKey to
        // null.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val currentPage = params.key ?: 1
        return try {
            val language = sharedPreferences.getString("language", "uz")
            val response = profileApi.getAllNews(language!!, 10, currentPage)
            // The items come straight from data; a null body or data throws and becomes
            // LoadResult.Error.
            val orders =
                response.body()!!.data!!
            // Page 4 with items links prevKey 3 and nextKey 5.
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
