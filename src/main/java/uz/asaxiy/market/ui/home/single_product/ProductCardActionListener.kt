/*
 * Handles actions on product cards in a similar-products list. A tap on the card adds the product
 * to the basket, and a tap on its cart opens that product's screen by id. An authorized favourite
 * toggle posts a fragment result, updates the view model and flips the heart icon.
 */
package uz.asaxiy.market.ui.home.single_product

import android.os.Bundle
import android.widget.Toast
import androidx.core.os.bundleOf
import app.installment.adapters.ProductAdapter
import app.ui.binding.ItemSimilarProductBinding
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.checkAuthorization

class ProductCardActionListener(
    private val fragment: SingleProductFragment,
    private val adapter: ProductAdapter,
) : ProductAdapter.OnProductActionListener {
    override fun onItemClick(product: Product) {
        fragment.viewModel.addStandardBasket(product)
        Toast.makeText(
            fragment.requireContext(), fragment.getString(R.string.added_basket),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCartClick(product: Product) {
        fragment.findNavController().navigate(R.id.singleProductFragment, Bundle().apply {
            putInt("id", product.id)
        }, null)
    }

    override fun onFavouriteChanged(
        product: Product,
        isFavourite: Boolean,
        binding: ItemSimilarProductBinding,
    ) {
        if (checkAuthorization(fragment)) {
            // The "favourite" result with "isClicked" set to true is posted before the view model
            // call, for any listener registered on that key.
            fragment.setFragmentResult("favourite", bundleOf("isClicked" to true))
            fragment.viewModel.toggleFavourite(product.id, isFavourite)
            with(adapter) {
                products.apply {
                    with(binding.like) {
                        // Membership in products decides the icon: a present product is removed
                        // and shown with an empty heart, and an absent one is added and shown with
                        // a filled heart.
                        if (contains(product)) {
                            setImageResource(R.drawable.ic_heart)
                            remove(product)
                        } else {
                            setImageResource(R.drawable.ic_heart_filled_24)
                            add(product)
                        }
                    }
                }
            }
        }

    }

}
