/*
 * Loads pages of products for a category request through the Paging library. Each load writes the
 * page number and load size into the shared request object. It picks the signed-in or guest
 * endpoint depending on whether a token exists, and reports the total count to the optional
 * listener. It then returns the products with keys that point to the neighbouring pages.
 */
package uz.asaxiy.data.home.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.ApiService
import java.io.IOException
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.utill.getLanguage
import uz.asaxiy.utill.getToken

class ProductListByCategoryPagingSource(
    private val homeApi: ApiService,
    private val productListRequest: ProductListRequest,
    private val countListener: ((Int) -> Unit)?,
) : PagingSource<Int, Product>() {

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        // Returns the page number closest to the anchor position as the refresh key.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        return try {
            val nextPage = params.key ?: 1
            // Keys below 1 are clamped to 1. The request object is changed in place, so each load
            // overwrites the page number and page size left by the previous load.
            productListRequest.page = if (nextPage > 1) nextPage else 1
            productListRequest.pageSize = params.loadSize
            // Signed-in users send their token; guests only send the language
            val response = if (!getToken().isNullOrEmpty()) {
                homeApi.getProductList(getToken()!!, getLanguage()!!, productListRequest)
            } else {
                homeApi.getProductListForGuest(getLanguage()!!, productListRequest)
            }
            // The non-null assertions make a missing body or missing data throw, and the catch
            // below turns that into LoadResult.Error.
            val data = response.body()!!.data!!
            countListener?.invoke(data.count)

            LoadResult.Page(
                data = data.products,
                prevKey = if (nextPage == 1) null else nextPage - 1,
                nextKey = if (data.products.isEmpty()) null else nextPage + 1
            )
        } catch (e: Throwable) {
            if (e is IOException) LoadResult.Error(IOException("Please check internet connection")) else LoadResult.Error(
                e
            )
        }
    }
}
