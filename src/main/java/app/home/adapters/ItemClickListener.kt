/*
 * Handles row clicks for three adapters with one View.OnClickListener. onClick casts adapter, item
 * and holder to the types that match type and forwards the click to that adapter's callback. All
 * four constructor arguments must therefore come from the same adapter.
 */
package app.home.adapters

import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.domain.home.story.StoriesAndCategories
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.ui.profile.plus.subscription.SubscriptionAdapter

// Shared click listener; type selects the adapter: 0 = categories, 1 = products, otherwise subscriptions.
class ItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val holder: RecyclerView.ViewHolder,
    val type: Int,
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        when (type) {
            0 -> {
                // These casts throw ClassCastException when type does not match the adapter, item
                // and holder passed in; when they succeed, they smart-cast those names for the
                // lines below.
                adapter as CategoryAdapter
                item as StoriesAndCategories
                holder as CategoryAdapter.CategoryViewHolder
                // The position is read at click time, so it reflects any moves since binding; it
                // is NO_POSITION when the holder is no longer bound.
                adapter.onItemClick.invoke(item, holder.bindingAdapterPosition)
            }
            1 -> {
                adapter as ProductListByCategoryAdapter
                item as Product
                holder as ProductListByCategoryAdapter.GalleryViewHolder
                when {
                    // An item already in favourites is sent with false and any other item with
                    // true; nothing happens when listener is null.
                    adapter.favourites.contains(item) -> {
                        adapter.listener?.onGalleryFavouriteClick(
                            item, false, holder.galleryBinding
                        )
                    }
                    else -> {
                        adapter.listener?.onGalleryFavouriteClick(
                            item, true, holder.galleryBinding
                        )
                    }
                }
            }
            else -> {
                adapter as SubscriptionAdapter
                item as PlusPriceModel
                holder as SubscriptionAdapter.SubscriptionViewHolder
                // Passes the item with its period formatted into the plus_period_time string.
                adapter.onItemClick.invoke(item,
                    holder.itemView.context.getString(
                        R.string.plus_period_time, item.period)
                )
            }
        }
    }
}
