/*
 * Turns a JSON array string into a list of Installment objects and turns such a list back into
 * JSON, both through Gson.
 */
package uz.asaxiy.data.basket.local.converters

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uz.asaxiy.domain.single.dto.Installment

@Keep
class InstallmentListConverter {

    fun listToObj(string: String): List<Installment> {
        // Without the TypeToken's generic type, Gson would fill the list with maps instead of
        // Installment objects.
        val listProducts: Type = object : TypeToken<List<Installment>>() {}.type
        return Gson().fromJson(string, listProducts)
    }

    fun objToList(list: List<Installment>): String {
        val listProducts: Type = object : TypeToken<List<Installment>>() {}.type
        return Gson().toJson(list, listProducts)
    }
}
