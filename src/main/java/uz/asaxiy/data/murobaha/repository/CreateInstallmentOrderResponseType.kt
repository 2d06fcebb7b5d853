/*
 * Gson type token for WrappedResponse of BeforeUzumNasiyaCheckoutDto, keeping the generic argument
 * available at runtime for parsing.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.utill.WrappedResponse

class CreateInstallmentOrderResponseType : TypeToken<WrappedResponse<BeforeUzumNasiyaCheckoutDto>>()
