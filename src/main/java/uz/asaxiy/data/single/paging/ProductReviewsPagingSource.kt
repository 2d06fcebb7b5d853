/*
 * Loads a product's reviews fifteen at a time as numbered pages for the Paging library. load turns
 * each response into a page with neighbour keys, or any failure into an error; getRefreshKey picks
 * the page to reload around the anchor.
 */
package uz.asaxiy.data.single.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException
import product.api.SingleProductApi
import uz.asaxiy.utill.WrappedListResponse

class ProductReviewsPagingSource(
    singleProductApi: SingleProductApi,
    private val productId: Int
) : PagingSource<Int, Any>() {

    private val productApi: SingleProductApi = singleProductApi

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Rebuilds the anchor page's number from its neighbours: prevKey 2 gives 3, or with no
            // prevKey, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            val currentPageNumber = params.key ?: 1
            val validCurrentPageNumber = if (currentPageNumber > 0) currentPageNumber else 1
            val response = productApi.getProductReviews(productId, validCurrentPageNumber, 15)
            val responseData = (response.body()!! as WrappedListResponse).data!!
            LoadResult.Page(
                data = responseData,
                prevKey = if (validCurrentPageNumber <= 1) null else validCurrentPageNumber - 1,
                nextKey = if (responseData.isEmpty()) null else validCurrentPageNumber + 1
            )
        } catch (e: Throwable) {
            // Network errors get a fixed message.
            val exception =
                if (e is IOException) IOException("Please check internet connection")
                else e
            LoadResult.Error(exception)
        }
    }
}
