/*
 * Loads the user's saved addresses for the Paging library, keyed by page numbers from 1 and sent
 * with the stored token. Each page is built from the addresses list inside the response body's
 * data.
 */
package uz.asaxiy.data.profile.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import app.api.ProfileApi
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.sharedPreferences

class MyAddressPagingSource(
    private val profileApi: ProfileApi
) : PagingSource<Int, MyAddress>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyAddress> {
        val currentLoadingPageKey = params.key ?: 1
        return try {
            val bearer = sharedPreferences.getString("token", "")!!

            val response = profileApi.getMyAddresses(bearer, 10, currentLoadingPageKey)
            val addresses = response.body()!!.data!!.addresses
            // Any key below 2, not just 1, gets no prevKey, and an empty address list stops
            // further pages.
            LoadResult.Page(
                prevKey = if (currentLoadingPageKey < 2) null else currentLoadingPageKey - 1,
                nextKey = if (addresses.isNotEmpty()) currentLoadingPageKey + 1 else null,
                data = addresses
            )
        } catch (e: Throwable) {
            // A null body or data fails the !! checks and is passed on as a non-IO error. An IO
            // failure is replaced by a new exception with a fixed message, and the original is not
            // kept.
            if (e is IOException) {
                LoadResult.Error(IOException("Please check internet connection"))
            } else {
                LoadResult.Error(e)
            }
        }
    }


    /**
     * Returns the key of the page closest to the most recently accessed position.
     */
    override fun getRefreshKey(state: PagingState<Int, MyAddress>): Int? {
        // The second lookup runs only when the nearest page has no prevKey, and it then steps back
        // from its nextKey.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }


}
