/*
 * Converts a single, possibly null Installment to a JSON string and parses such a string back,
 * both through Gson.
 */
package uz.asaxiy.data.basket.local.converters

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import uz.asaxiy.domain.single.dto.Installment

@Keep
class InstallmentConverter {

    /**
     * A null installment is written as the JSON text null, which stringToObj reads back as null.
     */
    fun objToString(installment: Installment?): String {
        val installmentSerialized: Type = object : TypeToken<Installment>() {}.type
        return Gson().toJson(installment, installmentSerialized)
    }

    fun stringToObj(string: String): Installment? {
        val installmentParsed: Type = object : TypeToken<Installment>() {}.type
        return Gson().fromJson(string, installmentParsed)
    }

}
