/*
 * Declares the home feed's data calls. Each returns a Flow of BaseResult whose error side is a
 * String, so callers must map both outcomes.
 */
package homerepository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.domain.home.decode.DecodeId
import uz.asaxiy.domain.home.decode.DecodeIdRequest
import uz.asaxiy.domain.home.decode.DecodeUrl
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.home.story.StoryResponse
import uz.asaxiy.utill.BaseResult

/** Home feed, stories, sorts, filters and link decoding. */
interface HomeRepository {
    fun home(): Flow<BaseResult<HomeData, String>>

    fun stories(): Flow<BaseResult<StoryResponse, String>>

    fun sort(): Flow<BaseResult<List<Sort>, String>>

    fun filter(categoryGroupId: Int): Flow<BaseResult<List<Filter>, String>>

    fun decodeUrl(url: String): Flow<BaseResult<DecodeUrl, String>>

    fun decodeId(decodeIdRequest: DecodeIdRequest): Flow<BaseResult<DecodeId, String>>
}
