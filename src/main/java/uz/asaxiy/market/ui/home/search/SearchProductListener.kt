/*
 * Handles taps on search results for a SearchFragment: adding a product to the basket with a short
 * banner, opening the product page, showing the compare snackbar and toggling favourites. It reads
 * and writes the fragment's state directly (lastProductId, the shared handler, the adapter, the
 * view binding). It also calls requireContext() and binding(), so events need to arrive while the
 * fragment is attached and its view exists.
 */
package uz.asaxiy.market.ui.home.search

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import app.ui.binding.ItemProductGallerySearchBinding
import databinding.ItemProductMosaicSearchBinding
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.fadeIn
import uz.asaxiy.utill.fadeOut
import uz.asaxiy.utill.showFragmentToast

class SearchProductListener(private val fragment: SearchFragment) :
    ProductListByCategoryAdapter.ProductActionListener {

    override fun onProductImageClick(product: Product) {
        val viewModel = fragment.viewModel()
        // Only the first installment plan of the product goes into the basket
        val installments = ArrayList(product.productInstallments.firstOrNull()?.installment ?: emptyList())
        // Arguments are positional apart from isSpecialDiscount, so their order must follow
        // BasketProduct's constructor.
        val basketProduct = BasketProduct(
            product.id,
            product.name,
            product.image,
            product.hasDiscount,
            product.price,
            product.oldPrice,
            product.trustPrice,
            product.minInstallment,
            installments,
            1,
            product.hasInstallment,
            isSpecialDiscount = product.isSpecialDiscount
        )
        viewModel.addStandardBasket(basketProduct)
        // A second tap on the same product as last time only shows a toast; tapping a different
        // product redraws the banner.
        if (fragment.lastProductId == product.id) {
            fragment.showFragmentToast(fragment.getString(R.string.added_basket))
        } else {
            // Drops any fade-out still pending from an earlier banner, so it cannot hide this new
            // banner before its own 2000 ms are up.
            fragment.handler.value.removeCallbacksAndMessages(null)
            Glide.with(fragment.requireContext()).load(product.image).into(fragment.binding().bannerImage)
            fragment.binding().bannerName.text = product.name
            fragment.resources.getString(R.string.sum)
            val price = product.trustPrice.formatPrice(fragment.requireContext())
            fragment.binding().bannerPrice.text = price
            fragment.binding().bannerProduct.fadeIn()
            // Posted on the same handler that is cleared above, which is what lets a newer banner
            // cancel this fade-out.
            fragment.handler.value.postDelayed({
                fragment.binding().bannerProduct.fadeOut()
            }, 2000)
        }
        // Set after both branches, so tapping A then A gives a banner and then a toast, while A,
        // B, A shows the banner three times.
        fragment.lastProductId = product.id
    }

    override fun onProductClick(product: Product) {
        // Passes the product id to singleProductFragment under the "id" argument key.
        val bundle = bundleOf("id" to product.id)
        fragment.findNavController().navigate(R.id.singleProductFragment, bundle)
    }

    override fun onCartClick(product: Product, show: Boolean) {
        // Only show = true does anything; false is ignored here.
        if (show) (fragment.requireActivity() as MainActivity).showCompareSnackbar()
    }

    override fun onGalleryFavouriteClick(
        product: Product,
        favourite: Boolean,
        binding: ItemProductGallerySearchBinding
    ) {
        // Without authorization, neither the favourite request nor the icon toggle happens.
        if (fragment.checkAuthorization()) {
            fragment.viewModel().addFavourite(favourite, product.id)
            fragment.adapter.toggleFavouriteGallery(product, binding)
        }
    }

    override fun onMosaicFavouriteClick(
        product: Product,
        favourite: Boolean,
        binding: ItemProductMosaicSearchBinding
    ) {
        // Works like the gallery case, but toggles the mosaic item binding.
        if (fragment.checkAuthorization()) {
            fragment.viewModel().addFavourite(favourite, product.id)
            fragment.adapter.toggleFavouriteMosaic(product, binding)
        }
    }
}
