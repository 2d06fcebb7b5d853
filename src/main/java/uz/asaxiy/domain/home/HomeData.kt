/*
 * Groups six lists into one immutable value: banners, categories, weekly products, product list
 * types, stories, and stories with categories.
 */
package uz.asaxiy.domain.home

import androidx.annotation.Keep

import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.home.banners.main_banner.dto.MainBanner
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListType
import uz.asaxiy.domain.home.story.StoriesAndCategories
import uz.asaxiy.domain.home.story.StoryData
import uz.asaxiy.domain.single.dto.Product

@Keep
data class HomeData(
    val bannerList: List<MainBanner>,
    val categoryList: List<Category>,
    val weeklyList: List<Product>,
    val typeList: List<ProductListType>,
    val storyList: List<StoryData>,
    val storiesAndCategories: List<StoriesAndCategories>
)
