/*
 * Gson type token for WrappedListResponse of InstallmentByCompany, keeping the generic argument
 * that a class literal would erase.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.WrappedListResponse

class CalculateAmountResponseType :
    TypeToken<WrappedListResponse<InstallmentByCompany>>()
