/*
 * Generic type token that singleInstallment uses to parse its error body.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.utill.WrappedListResponse

class SingleInstallmentListType : TypeToken<WrappedListResponse<Installment>>()
