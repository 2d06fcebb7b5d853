/*
 * Retrofit.create turns the LoginApi interface into a proxy whose calls go through the given
 * Retrofit.
 */
package uz.asaxiy.market.ui.profile.edit.change_password

import auth.LoginApi
import retrofit2.Retrofit

/**
 * Builds the sign-in API from the app's Retrofit; SwitchingProvider calls it for id 4.
 */
class NetworkModule {
    fun provideLoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)
}
