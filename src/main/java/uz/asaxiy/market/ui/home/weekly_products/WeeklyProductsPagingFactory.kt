/*
 * Gives Pager a factory that builds a WeeklyProductsPagingSource over the view model's homeApi.
 */
package uz.asaxiy.market.ui.home.weekly_products

import androidx.paging.PagingSource
import uz.asaxiy.data.home.paging.WeeklyProductsPagingSource
import uz.asaxiy.domain.single.dto.Product

internal fun weeklyProductsPagingFactory(v: WeeklyProductsViewModel): () -> PagingSource<Int, Product> = object : () -> PagingSource<Int, Product> {
    // A new instance is returned on every call, as Paging asks for a fresh source after each
    // invalidation.
    override fun invoke(): PagingSource<Int, Product> {
        return WeeklyProductsPagingSource(v.homeApi)
    }
}
