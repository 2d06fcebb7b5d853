/*
 * Gson type token for city-list error bodies, which getCitiesFlow reads on failure.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.WrappedListResponse

internal class GetCitiesResponseType : TypeToken<WrappedListResponse<Address>>()
