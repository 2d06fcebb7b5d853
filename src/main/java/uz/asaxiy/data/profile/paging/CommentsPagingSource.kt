/*
 * Loads an item's comments page by page for the Paging library, keyed by page numbers starting at
 * 1. Each load reads the saved language, requests that page for the item and wraps the body's data
 * list as a page.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import app.api.ProfileApi
import uz.asaxiy.domain.profile.dto.news.Comment
import uz.asaxiy.utill.sharedPreferences

class CommentsPagingSource(
    private val profileApi: ProfileApi,
    private val itemId: Int
) : PagingSource<Int, Comment>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Comment> {
        // With no key, loading starts at page 1. Page 1 gets no prevKey, and an empty list gives
        // no nextKey, so paging stops after the first empty page.
        val currentLoadingPageKey = params.key ?: 1
        return try {
            val language = sharedPreferences.getString("language", "uz")!!
            val response = profileApi.getComments(language, itemId, 10, currentLoadingPageKey)


            val comments = response.body()!!.data!!
            LoadResult.Page(
                prevKey = if (currentLoadingPageKey == 1) null else currentLoadingPageKey - 1,
                nextKey = if (comments.isNotEmpty()) currentLoadingPageKey + 1 else null,
                data = comments
            )
        } catch (e: Throwable) {
            if (e is IOException) {
                LoadResult.Error(IOException("Please check internet connection"))
            } else {
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Returns the page number of the page closest to the current list position, so a refresh
     * reloads the page the user is viewing.
     */
    override fun getRefreshKey(state: PagingState<Int, Comment>): Int? {
        // Example: a page loaded with prevKey 2 is page 3. The first page has only nextKey 2,
        // which gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }


}
