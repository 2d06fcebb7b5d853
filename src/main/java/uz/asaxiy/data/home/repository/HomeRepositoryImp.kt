/*
 * Serves the home screen, the stories, the sort and filter lists, and URL and ID decoding as cold
 * flows. Each flow calls one endpoint of the home or category API when it is collected and passes
 * its collector to getData. The upstream work runs on Dispatchers.IO, so the collector's own
 * context stays unchanged.
 */
package uz.asaxiy.data.home.repository

import category.CategoryApi
import app.network.api.ApiService
import app.network.api.decodeId
import app.network.api.decodeUrl
import app.network.api.stories
import homerepository.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.utill.getData

class HomeRepositoryImp(
    private val homeApi: ApiService,
    private val categoryApi: CategoryApi
) : HomeRepository {
    override fun home() = flow {
        homeApi.home().getData(this)
    }.flowOn(Dispatchers.IO)

    /**
     * stories, decodeUrl and decodeId are imported extension functions called on ApiService, not
     * members of it.
     */
    override fun stories() = flow {
        homeApi.stories().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun sort() = flow {
        categoryApi.getSortList().getData(this)
    }.flowOn(Dispatchers.IO)

    override fun filter(categoryGroupId: Int) = flow {
        categoryApi.getFilterList(categoryGroupId).getData(this)
    }.flowOn(Dispatchers.IO)


    override fun decodeUrl(url: String) = flow {
        homeApi.decodeUrl(url).getData(this)
    }.flowOn(Dispatchers.IO)

    override fun decodeId(decodeIdRequest: DecodeIdRequest) = flow {
        homeApi.decodeId(decodeIdRequest).getData(this)
    }.flowOn(Dispatchers.IO)
}
