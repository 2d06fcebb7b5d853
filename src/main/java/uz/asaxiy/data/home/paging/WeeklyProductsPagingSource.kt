/*
 * Pages the weekly product list in fixed pages of 20 and ignores the load size the Paging library
 * asks for. Keys start at 1, each page links to its neighbours, and paging stops at the first
 * empty page.
 */
package uz.asaxiy.data.home.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.ApiService
import java.io.IOException
import uz.asaxiy.domain.single.dto.Product

class WeeklyProductsPagingSource(
    private val homeApi: ApiService,
) : PagingSource<Int, Product>() {

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // For example, an anchor in page 3 with prevKey 2 gives 3, and an anchor in page 1
            // with a null prevKey and nextKey 2 gives 1.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            var page = params.key ?: 1
            if (page < 1) page = 1

            val response = homeApi.getWeeklyProductList(page, 20)
            // A null body throws and becomes an error result, while null data becomes an empty
            // page that ends paging.
            val data = response.body()!!.data
            val products = data?.products ?: listOf()

            LoadResult.Page(
                data = products,
                prevKey = if (page <= 1) null else page - 1,
                // Stops paging when the server returns no products
                nextKey = if (products.isEmpty()) null else page + 1
            )
        } catch (e: Throwable) {
            if (e is IOException) LoadResult.Error(IOException("Please check internet connection")) else LoadResult.Error(
                e
            )
        }
    }
}
