/*
 * Loads installment orders fifteen per page for the Paging library. On every load it reads the
 * saved language code from shared preferences, defaulting to "uz", and passes it with the optional
 * query. Page keys count from 1, and failures are turned into error results.
 */
package uz.asaxiy.data.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.utill.sharedPreferences

class InstallmentOrderPagingSource(
    private val murobahaApi: MurobahaApi,
    private val query: String?
) :
    PagingSource<Int, Installment>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Installment> {
        val page = params.key ?: 1
        // Keys below 1 are clamped to 1, so the first page is requested instead.
        val key = if (page < 1) 1 else page

        return try {
            val lan = sharedPreferences.getString("language", "uz")!!
            val response =
                murobahaApi.getInstallmentOrders(lan, query, key, 15)
            response.body()!!.let {
                val responseData = it.data!!
                LoadResult.Page(
                    data = responseData,
                    prevKey = if (key <= 1) null else (key - 1),
                    nextKey = if (responseData.isNotEmpty()) (key + 1) else null
                )
            }
        } catch (t: Throwable) {
            // IOExceptions are replaced by one with a readable message. Other throwables,
            // including null-assertion failures from the body or data above, pass through
            // unchanged.
            LoadResult.Error(if (t is IOException) IOException("Please check internet connection") else t)
        }
    }

    /**
     * This maps the anchor position to the page number of the closest loaded page.
     */
    override fun getRefreshKey(state: PagingState<Int, Installment>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
