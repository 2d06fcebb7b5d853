package app.api

import uz.asaxiy.utill.sharedPreferences

/** The signed-in user's profile, in the stored language. */
suspend fun ProfileApi.getMe() =
    getMe(sharedPreferences.getString("language", "uz")!!, sharedPreferences.getString("token", "")!!)
