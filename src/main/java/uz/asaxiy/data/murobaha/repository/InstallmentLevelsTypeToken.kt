/*
 * Gives Gson the full generic type WrappedResponse<InstallmentLevel>, which type erasure would
 * otherwise lose, for parsing error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.utill.WrappedResponse

internal class InstallmentLevelsTypeToken : TypeToken<WrappedResponse<InstallmentLevel>>()
