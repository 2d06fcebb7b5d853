/*
 * Gson type token for WrappedResponse of Any, used for customer-creation error bodies.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.utill.WrappedResponse

class CreateCustomerResponseType : TypeToken<WrappedResponse<Any>>()
