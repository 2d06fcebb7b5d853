/*
 * Loads cashback bonus records ten at a time for the Paging library, sending the optional query
 * and a page number that starts at 1. Each response's data list becomes one page, and any
 * exception becomes an error result.
 */
package uz.asaxiy.data.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.bonus.Bonus

class CashbackTransactionPagingSource(
    private val murobahaApi: MurobahaApi,
    private val query: String?
) :
    PagingSource<Int, Bonus>() {
    private val pageSize = 10

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Bonus> {
        val page = params.key ?: 1
        val key = if (page < 1) 1 else page

        return try {
            val response = murobahaApi.getCashbackTransactions(query, key, pageSize)
            response.body()!!.let {
                val responseData = it.data!!
                LoadResult.Page(
                    data = responseData,
                    prevKey = if (key <= 1) null else (key - 1),
                    nextKey = if (responseData.isNotEmpty()) (key + 1) else null
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Bonus>): Int? {
        // Recovers the anchor's page number. A page with prevKey 2 gives 3. The first page has no
        // prevKey, so its nextKey 2 minus 1 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
