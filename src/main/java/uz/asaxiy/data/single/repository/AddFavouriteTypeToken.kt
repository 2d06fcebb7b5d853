package uz.asaxiy.data.single.repository

import com.google.gson.reflect.TypeToken
import uz.asaxiy.utill.WrappedResponse

// Keeps the generic type so Gson can parse the error body
class AddFavouriteTypeToken : TypeToken<WrappedResponse<Boolean>>() {}
