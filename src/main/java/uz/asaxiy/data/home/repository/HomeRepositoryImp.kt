package uz.asaxiy.data.home.repository

import category.CategoryApi
import app.network.api.ApiService
import homerepository.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.domain.home.decode.DecodeUrlRequest
import uz.asaxiy.utill.getData
import uz.asaxiy.utill.getLanguage

class HomeRepositoryImp(
    private val homeApi: ApiService,
    private val categoryApi: CategoryApi
) : HomeRepository {
    /**
     * Each call returns a cold flow; every collection repeats the request on the IO dispatcher.
     * The home feed shows the first page of banners and of weekly products.
     */
    override fun banners() = flow {
        homeApi.getBanners(1).getData(this)
    }.flowOn(Dispatchers.IO)

    /**
     * The home strip's categories are the root categories of the category API.
     */
    override fun categories() = flow {
        categoryApi.rootCategory().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun weeklyProducts() = flow {
        homeApi.getWeeklyProductList(1, 20).getData(this)
    }.flowOn(Dispatchers.IO)

    override fun productListTypes() = flow {
        homeApi.getProductListTypes().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun stories() = flow {
        homeApi.getStories().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun sort() = flow {
        homeApi.getStaticFilters(getLanguage()!!).getData(this)
    }.flowOn(Dispatchers.IO)

    override fun filter(categoryGroupId: Int) = flow {
        homeApi.getCategoryFilters(getLanguage()!!, categoryGroupId).getData(this)
    }.flowOn(Dispatchers.IO)


    /**
     * Every collection of the returned flow sends a fresh decode request.
     */
    override fun decodeUrl(url: String) = flow {
        homeApi.decodeFullUrl(DecodeUrlRequest(url)).getData(this)
    }.flowOn(Dispatchers.IO)

    override fun decodeId(decodeIdRequest: DecodeIdRequest) = flow {
        homeApi.generateCurrentUrl(decodeIdRequest).getData(this)
    }.flowOn(Dispatchers.IO)
}
