/*
 * Loads the user's questions for the Paging library, keyed by page numbers and sent with the
 * stored token. The key is clamped to at least 1 before use, and the items list inside the body's
 * data becomes the page. getRefreshKey maps the current position back to a page number.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import app.api.ProfileApi
import uz.asaxiy.domain.profile.dto.my_reivews.MyQuestionItem
import uz.asaxiy.utill.sharedPreferences

class MyQuestionPagingSource(
    private val profileApi: ProfileApi,
) : PagingSource<Int, MyQuestionItem>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyQuestionItem> {
        val currentLoadingPageKey = params.key ?: 1
        // A key of 0 or below, for example -3, is requested as page 1, so the prevKey check below
        // treats it as the first page.
        var currentPage =
            if (currentLoadingPageKey < 1) 1 else currentLoadingPageKey
        return try {
            val token = sharedPreferences.getString("token", "")!!
            val response = profileApi.getMyQuestions(
                token,
                currentPage,
                15
            )


            val body = response.body()!!
            val items = body.data!!.items
            val prevKey: Int? = if (currentPage <= 1) null else currentPage - 1
            // An empty items list ends paging. Otherwise page 4 gives prevKey 3 and nextKey 5.
            val nextKey: Int? = if (body.data!!.items.isNotEmpty()) currentPage + 1 else null
            return LoadResult.Page(
                prevKey = prevKey,
                nextKey = nextKey,
                data = items
            )

        } catch (e: Throwable) {
            if (e is IOException) {
                LoadResult.Error(IOException("Please check internet connection"))
            } else {
                LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MyQuestionItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
