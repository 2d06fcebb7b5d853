/*
 * Runtime Type for WrappedResponse<Any>, used for location-update error bodies.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.utill.WrappedResponse

class UpdateLocationResponseType : TypeToken<WrappedResponse<Any>>()
