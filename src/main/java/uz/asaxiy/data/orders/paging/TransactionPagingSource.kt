/*
 * Loads account transactions fifteen per page for the Paging library. It filters by an optional
 * query, type, and start and end dates, all fixed for the life of this source. Each response's
 * data list becomes a page keyed by page number from 1.
 */
package uz.asaxiy.data.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.transaction.Transaction

class TransactionPagingSource(
    private val murobahaApi: MurobahaApi,
    private val query: String?,
    private val type: String?,
    private val endDate: String?,
    private val startDate: String?
) :
    PagingSource<Int, Transaction>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        val page = params.key ?: 1
        val key = if (page < 1) 1 else page

        return try {
            // Named arguments keep the two date strings from being swapped, since the constructor
            // takes endDate before startDate.
            val response =
                murobahaApi.getTransactions(
                    query = query,
                    page = key,
                    perPage = 15,
                    startDate = startDate,
                    endDate = endDate,
                    type = type
                )
            response.body()!!.let {
                val responseData = it.data!!
                LoadResult.Page(
                    data = responseData,
                    prevKey = if (key <= 1) null else (key - 1),
                    nextKey = if (responseData.isNotEmpty()) (key + 1) else null
                )
            }
        } catch (t: Throwable) {
            LoadResult.Error(if (t is IOException) IOException("Please check internet connection") else t)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Transaction>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
