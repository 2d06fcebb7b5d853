/*
 * Implements the product list's click callbacks for a HomeProductFragment, working through the
 * fragment's viewModel, its navigation controller and its adapter's favouriteProducts list. Adding
 * to the basket builds a one-unit BasketProduct, saves it through the view model, and then either
 * opens the basket or passes the product to the fragment's onProductClick callback. Tapping a row
 * opens the single product screen with the product id under "id". Favourites change only after
 * checkAuthorization passes, and the heart icon on the tapped row is updated directly.
 */
package uz.asaxiy.market.ui.home.product

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import databinding.ItemProductHomeBinding

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.utils.checkAuthorization

class HomeProductClickHandler(val fragment: HomeProductFragment) :
    ProductAdapter.ProductClickListener {

    override fun onAddToBasketClick(product: Product) {
        val model = fragment.viewModel
        // only the installment plans of the first entry are carried over
        val productInstallment = if (product.productInstallments.isNotEmpty())
            ArrayList(product.productInstallments[0].installment)
        else ArrayList()
        // The basket entry takes actualPrice from product.price, while the list row displays
        // trustPrice as its price.
        val basketLocalProduct = BasketProduct(id = product.id,
            name = product.name,
            mainImage = product.image,
            hasDiscount = product.hasDiscount,
            actualPrice = product.price,
            oldPrice = product.oldPrice,
            trustPrice = product.trustPrice,
            minInstallment = product.minInstallment,
            productInstallments = productInstallment,
            count = 1,
            hasInstallment = product.hasInstallment,
            isSpecialDiscount = product.isSpecialDiscount)
        // The product is saved before the branch below, so it is added whichever way the branch
        // goes.
        model.addStandardBasket(basketLocalProduct)
        // If fragment.onProductClick is null, the safe call does nothing, so only the save
        // happens.
        if (fragment.productIds.contains(product.id)) fragment.findNavController()
            .navigate(R.id.basketFragment) else fragment.onProductClick?.invoke(product)
    }

    override fun onProductClick(product: Product) {
        fragment.findNavController().navigate(R.id.singleProductFragment, Bundle().apply {
            putInt("id", product.id)
        })
    }

    override fun onFavouriteClick(
        product: Product, checked: Boolean, view: ItemProductHomeBinding,
    ) {
        if (checkAuthorization(fragment)) {
            val model = fragment.viewModel
            val id = product.id
            model.addFavourite(checked, id)
            val favouriteProducts = fragment.adapter.favouriteProducts
            // The toggle follows membership in favouriteProducts, not checked; the adapter passes
            // checked as the inverse of that membership, so both agree when the tap happens.
            if (favouriteProducts.contains(product)) {
                view.like.setImageResource(R.drawable.ic_heart)
                favouriteProducts.remove(product)
            } else {
                view.like.setImageResource(R.drawable.ic_heart_filled_24)
                favouriteProducts.add(product)
            }
        }
    }

    override fun onGuestAction(product: Product, checked: Boolean) {
        // The adapter's compare button always passes true, so every compare tap reaches this
        // snackbar.
        if (checked) (fragment.requireActivity() as MainActivity).showCompareSnackbar()
    }
}
