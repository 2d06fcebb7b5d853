/*
 * Supplies Gson with the full WrappedListResponse<MurobahaType> type, which type erasure would
 * otherwise hide, for parsing error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.MurobahaType
import uz.asaxiy.utill.WrappedListResponse

internal class MurobahaTypeTypeToken : TypeToken<WrappedListResponse<MurobahaType>>()
