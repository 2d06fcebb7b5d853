/*
 * Gson type token for a wrapped response holding a nullable user installment level.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.utill.WrappedResponse

class UserInstallmentLevelTypeToken : TypeToken<WrappedResponse<UserInstallmentLevel?>>()
