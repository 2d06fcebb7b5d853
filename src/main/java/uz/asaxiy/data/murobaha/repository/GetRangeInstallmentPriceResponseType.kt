/*
 * Gson type token describing the wrapped range-price response, used to read error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.WrappedResponse

class GetRangeInstallmentPriceResponseType :
    TypeToken<WrappedResponse<RangeInstallmentPrice?>?>()
