package homerepository

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.home.decode.DecodeUrl
import uz.asaxiy.utill.BaseResult

/** Home feed, stories, sorts, filters and link decoding. */
interface HomeRepository {
    fun decodeUrl(url: String): Flow<BaseResult<DecodeUrl, String>>
}
