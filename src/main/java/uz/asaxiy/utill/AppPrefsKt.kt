/*
 * Keeps settings in sharedPreferences, which must be assigned before any function here runs. The
 * user is stored as JSON under "me" and parsed with Gson on every read. Its installment field
 * holds further JSON, which is parsed in turn.
 */
@file:SuppressLint("NewApi")

package uz.asaxiy.utill

import android.annotation.SuppressLint
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson

import uz.asaxiy.utill.me.CachedMe
import uz.asaxiy.utill.me.UserInstallment

lateinit var sharedPreferences: SharedPreferences

fun setLanguage(language: String?) {
    sharedPreferences.edit {
        putString("language", language)
    }
}

fun getLanguage(): String? {
    return sharedPreferences.getString("language", "uz")
}

fun getUserInstallment() : UserInstallment? {
    return Gson().fromJson(getCachedMe().installment, UserInstallment::class.java)
}

fun getCachedMe(): CachedMe {
    // An empty or missing "me" parses to null, so a placeholder user with zero id and balance is
    // returned instead.
    return Gson().fromJson(sharedPreferences.getString("me", ""), CachedMe::class.java) ?: CachedMe(
        "", "https://shop.example/", 0,
        0, "", "", 0, 0,
        false, "", 0, false, "", false, false
    )
}

fun getToken(): String? = sharedPreferences.getString("token", "")

/** The signed-in user as last cached. */
fun getUser(): CachedMe = getCachedMe()

/** The cached user, as the checkout reads it. */
object Prefs {
    fun getUser(): CachedMe = getCachedMe()
}
