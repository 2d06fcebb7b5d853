package home

import homerepository.HomeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.domain.home.story.StoriesAndCategories
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/** The home feed. */
class HomeUseCase(val repository: HomeRepository) {

    /**
     * Loads banners, categories, weekly products, list types and stories together and emits them
     * as one HomeData after Loading; if any of them fails, the first failure's message is emitted
     * as Error instead.
     */
    fun getHome(): Flow<Resource<HomeData>> = combine(
        repository.banners(),
        repository.categories(),
        repository.weeklyProducts(),
        repository.productListTypes(),
        repository.stories()
    ) { banners, categories, weekly, types, stories ->
        if (banners is BaseResult.Success && categories is BaseResult.Success && weekly is BaseResult.Success &&
            types is BaseResult.Success && stories is BaseResult.Success
        ) {
            val storyList = stories.data.stories
            val categoryList = categories.data.categories
            Resource.Success(
                HomeData(
                    bannerList = banners.data,
                    categoryList = categoryList,
                    weeklyList = weekly.data.products,
                    typeList = types.data,
                    storyList = storyList,
                    storiesAndCategories = storyList.map { StoriesAndCategories(it.id, it.image, "", true) } +
                        categoryList.map { StoriesAndCategories(it.id, it.mobileImage, it.name, false) }
                )
            )
        } else {
            Resource.Error(listOf(banners, categories, weekly, types, stories).firstNotNullOf {
                if (it is BaseResult.Error) it.rawResponse else null
            })
        }
    }.onStart { emit(Resource.Loading) }
        .catch { emit(Resource.Error(it.message)) }
}
