/*
 * Handles taps in the recently watched list: opening a product, toggling its favourite and adding
 * it to the basket. An authorized favourite tap goes to the view model, saves the product as last
 * watched again, and is mirrored in the adapter's items list. Membership in that list drives both
 * the heart icon and the dto's isFavourite flag.
 */
package uz.asaxiy.market.ui.home.single_product

import android.os.Bundle
import android.widget.Toast
import app.installment.adapters.LastWatchedAdapter
import app.ui.binding.ItemSimilarProductBinding
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.checkAuthorization

class LastWatchedActionListener(
    private val fragment: SingleProductFragment,
    private val adapter: LastWatchedAdapter,
) : LastWatchedAdapter.LastWatchedListener {
    override fun onItemClick(dto: LastWatchedProductDto) {
        fragment.findNavController().navigate(R.id.singleProductFragment, Bundle().apply {
            putInt("id", dto.id)
        }, null)
    }

    override fun onFavouriteClick(
        dto: LastWatchedProductDto,
        isFavourite: Boolean,
        binding: ItemSimilarProductBinding,
    ) {
        if (checkAuthorization(fragment)) {
            fragment.viewModel.apply {
                toggleFavourite(dto.id, isFavourite)
                saveLastWatchedProduct(dto = dto)
            }

            with(adapter) {
                items.apply {
                    val like = binding.like
                    // An entry already in items is removed and marked not favourite; otherwise it
                    // is added and marked favourite. The isFavourite argument only reaches the
                    // view model.
                    dto.isFavourite = if (contains(dto)) {
                        like.setImageResource(R.drawable.ic_heart)
                        remove(dto)
                        false
                    } else {
                        like.setImageResource(R.drawable.ic_heart_filled_24)
                        add(dto)
                        true
                    }
                }
            }
        }
    }

    override fun onCartClick(dto: LastWatchedProductDto) {
        // Unlike the favourite path, adding to the basket needs no authorization check.
        fragment.viewModel.addStandardBasket(dto.toBasketProduct())
        Toast.makeText(
            fragment.requireContext(), fragment.getString(R.string.added_basket),
            Toast.LENGTH_SHORT
        ).show()
    }

}
