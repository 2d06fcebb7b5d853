/*
 * Holds the generic type WrappedResponse<InstallmentLevel> for Gson, and is declared public,
 * unlike the internal tokens beside it.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.utill.WrappedResponse

class PayTypeToken : TypeToken<WrappedResponse<InstallmentLevel>>()
