/*
 * Exposes the package's top-level sharedPreferences as an object property; reading or setting it
 * reads or replaces that same instance.
 */
package uz.asaxiy.utill

import android.content.SharedPreferences

/** The app's preferences, under the name the app and the message service use: the same as sharedPreferences. */
object SharedPref {
    var sharedPreferences: SharedPreferences
        get() = uz.asaxiy.utill.sharedPreferences
        set(value) {
            uz.asaxiy.utill.sharedPreferences = value
        }
}
