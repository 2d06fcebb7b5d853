/*
 * Gson type token for the wrapped region list parsed from error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.WrappedListResponse

class GetRegionsResponseType : TypeToken<WrappedListResponse<Address?>?>()
