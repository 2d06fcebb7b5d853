/*
 * Routes the three kinds of home banner click from the banner adapter to navigation or link
 * handling, using the hosting fragment's nav controller, activity view model and startActivity.
 */
package uz.asaxiy.market.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.home.banner.BannerAdapter
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner
import uz.asaxiy.market.R

internal class HomeBannerListener(private val fragment: HomeFragment) : BannerAdapter.BannerClickListener {

    override fun onCategoryClick(banner: MainBanner) {
        fragment.findNavController().navigate(R.id.productListByCategoryFragment, Bundle().apply {
            putIntegerArrayList("categories", arrayListOf(banner.categoryId))
        })
    }

    override fun onBannerClick(banner: MainBanner) {
        // The match is a case-insensitive substring test anywhere in the link; any other link is
        // opened through an ACTION_VIEW intent.
        if (banner.bannerLink.contains("asaxiy.uz", ignoreCase = true))
            fragment.activityViewModel.decodeUrl(
                banner.bannerLink
            )
        else fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.bannerLink)))
    }

    override fun onProductClick(banner: MainBanner) {
        // productId must be non-null here; a null id throws before any navigation happens.
        fragment.findNavController().navigate(R.id.singleProductFragment, bundleOf("id" to banner.productId!!))
    }
}
