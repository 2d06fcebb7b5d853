/*
 * Gson type token for a wrapped response with untyped data.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.utill.WrappedResponse

class UploadPhotoResponseType : TypeToken<WrappedResponse<Any>>()
