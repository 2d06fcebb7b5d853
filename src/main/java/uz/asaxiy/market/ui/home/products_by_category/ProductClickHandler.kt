/*
 * Reacts to taps on product cards in the category list on behalf of the fragment it wraps, using
 * that fragment's view model, adapter, bindings and navigation. An image tap adds one unit of the
 * product to the standard basket, then shows either a short toast or a banner that fades out after
 * two seconds. A card tap opens the product screen with the product's id. A cart tap shows the
 * compare snackbar only when the item is in stock. Favourite taps in gallery or mosaic layout
 * update the view model and adapter only after the authorization check passes.
 */
package uz.asaxiy.market.ui.home.products_by_category

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import app.ui.binding.ItemProductGallerySearchBinding
import databinding.ItemProductMosaicSearchBinding
import logging.AppLogger
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.utill.fadeIn
import uz.asaxiy.utill.fadeOut
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.showFragmentToast

class ProductClickHandler(private val fragment: ProductListByCategoryFragment) :
    ProductListByCategoryAdapter.ProductActionListener {
    override fun onProductImageClick(product: Product) = with(fragment) {
        AppLogger.log("product: $product")
        // Only the first installment plan's list is copied, and no plans give an empty list; the
        // quantity is fixed at 1.
        val basketProduct = BasketProduct(
            product.id,
            product.name,
            product.image,
            product.hasDiscount,
            product.price,
            product.oldPrice,
            product.trustPrice,
            product.minInstallment,
            product.productInstallments.firstOrNull()?.installment?.let { ArrayList(it) } ?: arrayListOf(),
            1,
            hasInstallment = product.hasInstallment,
            isSpecialDiscount = product.isSpecialDiscount
        )
        viewModel.addStandardBasket(basketProduct)

        // A different product clears every pending callback on the handler, so the previous
        // banner's fade-out cannot hide the new banner early.
        if (lastAddedProductId != product.id)
            bannerHandler?.removeCallbacksAndMessages(null)

        // Tapping the same product again shows a toast instead of reloading the banner, so taps on
        // A, A, B give banner, toast, banner.
        if (lastAddedProductId == product.id) {
            showFragmentToast(this, getString(R.string.added_basket))
        } else {
            Glide.with(requireContext())
                .load(product.image)
                .into(binding.image)
            binding.productName.text = product.name
            binding.bannerPrice.text =
                product.trustPrice
                    .formatAmount() + resources.getString(R.string.sum)
            binding.bannerProduct.fadeIn()
            // Hide the banner again after two seconds
            bannerHandler?.postDelayed(
                {
                    binding.bannerProduct.fadeOut()
                },
                2000
            )
        }
        // This is set last so that both comparisons above see the id from the previous tap.
        lastAddedProductId = product.id
    }

    override fun onProductClick(product: Product) = with(fragment) {
        findNavController().navigate(
            R.id.singleProductFragment, bundleOf(
                "id" to product.id
            )
        )
    }

    override fun onCartClick(product: Product, inStock: Boolean) = with(fragment) {
        if (inStock) {
            (requireActivity() as MainActivity).showCompareSnackbar()
        }
    }

    override fun onGalleryFavouriteClick(
        product: Product,
        isLiked: Boolean,
        galleryView: ItemProductGallerySearchBinding
    ) = with(fragment) {
        if (checkAuthorization(fragment)) {
            viewModel.addFavourite(isLiked, product.id)
            adapter.toggleFavouriteGallery(product, galleryView)
        }
    }

    override fun onMosaicFavouriteClick(
        product: Product,
        isLiked: Boolean,
        galleryView: ItemProductMosaicSearchBinding
    ) = with(fragment) {
        if (checkAuthorization(fragment)) {
            viewModel.addFavourite(isLiked, product.id)
            adapter.toggleFavouriteMosaic(product, galleryView)
        }
    }
}
