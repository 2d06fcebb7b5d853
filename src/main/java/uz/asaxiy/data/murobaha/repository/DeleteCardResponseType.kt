/*
 * Gson type token for parsing card-deletion error bodies generically.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.utill.WrappedResponse

internal class DeleteCardResponseType : TypeToken<WrappedResponse<Any>>()
