/*
 * Gson type token naming the wrapped list shape used to parse installment-type error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.WrappedListResponse

class GetInstallmentTypeWithAmountResponseType : TypeToken<WrappedListResponse<InstallmentTypeWithAmountDto?>?>()
