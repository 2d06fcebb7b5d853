/*
 * Loads standard orders for the Paging library by writing the page number into the request object
 * and sending it with the query and the saved language code. Each response's data becomes one page
 * of untyped items, and an empty page stops further loading.
 */
package uz.asaxiy.data.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import order.OrderApi
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.utill.sharedPreferences

class StandardOrderPagingSource(
    private val orderApi: OrderApi,
    private val query: String?,
    private val getOrdersRequest: GetOrdersRequest
) :
    PagingSource<Int, Any>() {


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val pageIndex = params.key ?: 1
        // The constructor-supplied request object is mutated in place, so its page field holds
        // whichever page was requested last.
        getOrdersRequest.page = if (pageIndex > 0) pageIndex else 1
        return try {
            val lan = sharedPreferences.getString("language", "uz")!!
            val response = orderApi.getOrders(query, lan, getOrdersRequest)
            val responseBody = response.body()!!
            val responseData = responseBody.data!!
            LoadResult.Page(
                data = responseData,
                prevKey = if (pageIndex == 1) null else (pageIndex - 1),
                nextKey = if (responseData.isNotEmpty()) (pageIndex + 1) else null
            )
        } catch (t: Throwable) {
            // Only IOExceptions get a friendlier message. Everything else reaches the pager
            // exactly as thrown.
            LoadResult.Error(if (t is IOException) IOException("Please check internet connection") else t)
        }
    }

    /**
     * Returns the page key of the page closest to the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }
}
