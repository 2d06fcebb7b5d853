package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.WrappedResponse

/**
 * Keeps the generic wrapper type for Gson when parsing documents responses.
 */
class GetMurobahaDocumentsResponseType : TypeToken<WrappedResponse<Documents?>?>()
