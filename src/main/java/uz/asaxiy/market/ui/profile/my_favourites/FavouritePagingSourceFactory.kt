/*
 * Paging source factory for the favourites pager. Each call builds a new FavouritePagingSource
 * over the view model's profile API, because Paging needs a fresh source after every invalidation.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import androidx.paging.PagingSource
import uz.asaxiy.data.profile.paging.FavouritePagingSource
import uz.asaxiy.domain.single.dto.Product

internal class FavouritePagingSourceFactory constructor(
    private val viewModel: FavouriteListViewModel
) : () -> PagingSource<Int, Product> {
    override fun invoke(): PagingSource<Int, Product> {
        return FavouritePagingSource(viewModel.profileApi)
    }
}
