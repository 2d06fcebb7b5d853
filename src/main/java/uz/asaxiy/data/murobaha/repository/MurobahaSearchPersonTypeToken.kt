/*
 * Lets Gson decode error bodies as WrappedResponse<MurobahaPerson>, keeping the generic argument
 * despite type erasure.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.utill.WrappedResponse

internal class MurobahaSearchPersonTypeToken : TypeToken<WrappedResponse<MurobahaPerson>>()
