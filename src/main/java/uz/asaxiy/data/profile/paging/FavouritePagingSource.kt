/*
 * Loads the user's favourite products for the Paging library, keyed by page numbers from 1. Each
 * request sends the saved language and token, and getRefreshKey maps the current list position
 * back to a page number.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import app.api.ProfileApi
import uz.asaxiy.utill.sharedPreferences

class FavouritePagingSource(
    private val profileApi: ProfileApi
) : PagingSource<Int, Results>() {
    override fun getRefreshKey(state: PagingState<Int, Results>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Example: a page loaded with prevKey 2 is page 3, and the first page has only nextKey 2,
        // giving 1. A lone empty first page has neither key, so this returns null and refresh
        // starts again from page 1.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Results> {
        val currentLoadingPageKey = params.key ?: 1

        return try {

            val language = sharedPreferences.getString("language", "uz")!!
            val bearer = sharedPreferences.getString("token", "")!!
            val response = profileApi.getFavouriteProducts(
                language,
                bearer,
                currentLoadingPageKey,
                10
            )
            val favouriteItems = response.body()!!.data!!
            LoadResult.Page(
                prevKey = if (currentLoadingPageKey == 1) null else currentLoadingPageKey - 1,
                nextKey = if (favouriteItems.isNotEmpty()) currentLoadingPageKey + 1 else null,
                data = favouriteItems
            )

        } catch (e: Throwable) {
            if (e is IOException) {
                LoadResult.Error(IOException("Please check internet connection"))
            } else {
                LoadResult.Error(e)
            }
        }
    }
}
