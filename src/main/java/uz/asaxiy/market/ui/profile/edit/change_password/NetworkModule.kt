package uz.asaxiy.market.ui.profile.edit.change_password

import auth.LoginApi
import retrofit2.Retrofit

/** Provides the sign-in API from the app's Retrofit. */
class NetworkModule {
    fun provideLoginApi(retrofit: Retrofit): LoginApi = retrofit.create(LoginApi::class.java)
}
