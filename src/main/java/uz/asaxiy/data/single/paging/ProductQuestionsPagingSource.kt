/*
 * Pages a product's questions from the API for the Paging library, numbered from 1. Each load asks
 * for one page with 15 as the page argument, and getRefreshKey maps the scroll anchor back to a
 * page key.
 */
package uz.asaxiy.data.single.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import product.api.SingleProductApi
import java.io.IOException
import uz.asaxiy.domain.single.dto.QuestionItem
import uz.asaxiy.domain.single.dto.QuestionPaging

class ProductQuestionsPagingSource(
    private val api: SingleProductApi,
    private val productId: Int
) : PagingSource<Int, QuestionItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QuestionItem> {
        // A missing or non-positive key is treated as page 1.
        val currentPage = (params.key ?: 1).coerceAtLeast(1)

        return try {
            val response = api.getQuestions(productId, currentPage, 15).body()!!
            val data: QuestionPaging = response.data!!
            // Only an empty page ends forward loading, so the end is found by one more request
            // that returns nothing.
            LoadResult.Page(
                data = data.items,
                prevKey = if (currentPage <= 1) null else currentPage - 1,
                nextKey = if (data.items.isEmpty()) null else currentPage + 1
            )
        } catch (e: Throwable) {
            LoadResult.Error(if (e is IOException) IOException("Please check internet connection") else e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, QuestionItem>): Int? {
        val position = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(position)
        // With prevKey 4 the anchor page was 5; if both keys are null, null is returned.
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }
}
