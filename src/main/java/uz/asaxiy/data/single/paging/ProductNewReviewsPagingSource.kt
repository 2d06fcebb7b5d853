/*
 * Pages a product's reviews from the API for the Paging library, with pages numbered from 1. load
 * fetches one page and getRefreshKey picks the page to reload near the user's scroll position.
 */
package uz.asaxiy.data.single.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import product.api.SingleProductApi
import java.io.IOException
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.domain.single.dto.ReviewsPaging

class ProductNewReviewsPagingSource(
    private val api: SingleProductApi,
    private val productId: Int
) : PagingSource<Int, Review>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> {
        // A null key on the first load, or a key of 0 or less, becomes page 1, so prevKey never
        // drops below 1.
        val currentPage = (params.key ?: 1).coerceAtLeast(1)

        return try {
            val response = api.getReviews(productId, currentPage, 15).body()!!
            val data: ReviewsPaging = response.data!!
            LoadResult.Page(
                data = data.items,
                prevKey = if (currentPage <= 1) null else currentPage - 1,
                nextKey = if (data.items.isEmpty()) null else currentPage + 1
            )
        } catch (e: Throwable) {
            // A network IOException gets a readable message; any other error, including the
            // NullPointerException from a missing body or data, passes through unchanged.
            LoadResult.Error(if (e is IOException) IOException("Please check internet connection") else e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        val position = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(position)
        // A page with prevKey 2 gives 3; page 1 (prevKey null, nextKey 2) gives 1.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

}
