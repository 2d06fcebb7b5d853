/*
 * Gson type token for WrappedListResponse of CheckPassport, used to parse failed passport-check
 * responses.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.utill.WrappedListResponse

class CheckPassportResponseType :
    TypeToken<WrappedListResponse<CheckPassport>>()
