/*
 * Carries out the favourites adapter's callbacks for MyFavouritesFragment: it opens product
 * details, removes favourites and adds products to the basket through the fragment's ViewModel,
 * and shows the compare snackbar.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity

class MyFavouritesActionListener (
    private val fragment: MyFavouritesFragment,
) : FavouriteAdapter.FavouriteActionListener {

    override fun onOpenDetails(product: Product) {
        fragment.findNavController().navigate(
            R.id.singleProductFragment,
            Bundle().apply {
                // The product id goes under the key "id" in the singleProductFragment arguments.
                putInt("id", product.id)
            },
        )
    }

    override fun onFavouriteRemoved(product: Product) {
        with(fragment.getViewModel()) {
            // false asks the ViewModel to unfavourite the product; the result arrives on its
            // events flow.
            addFavourite(false, product.id)
        }
    }

    override fun onAddToBasket(product: Product) {
        with(fragment.getViewModel()) {
            // Builds a basket entry with count 1; installments come from the first
            // productInstallments entry only, or an empty list when there is none.
            addStandardBasket(
                BasketProduct (
                    id = product.id,
                    name = product.name,
                    image = product.image,
                    price = product.price,
                    oldPrice = product.oldPrice,
                    trustPrice = product.trustPrice,
                    hasDiscount = product.hasDiscount,
                    minInstallment = product.minInstallment,
                    installments = ArrayList(product.productInstallments.firstOrNull()?.installment.orEmpty()),
                    count = 1,
                    hasInstallment = product.hasInstallment,
                    isSpecialDiscount = product.isSpecialDiscount,
                ),
            )
        }

        // addStandardBasket only launches a coroutine, so the toast appears before the insert
        // finishes.
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.added_basket), Toast.LENGTH_SHORT).show()
    }

    override fun onCompareToggled(product: Product, selected: Boolean) {
        // FavouriteAdapter passes true on every compare tap; the cast below throws
        // ClassCastException unless the host activity is a MainActivity.
        if (selected) {
            (fragment.requireActivity() as MainActivity).showCompareSnackbar()
        }
    }
}
