/*
 * Creates a ProfileApi from the Retrofit yielded by retrofitProvider on each get(), caching
 * nothing here.
 */
package app.di.provider

import api.ApiModule
import app.api.ProfileApi
import javax.inject.Provider
import retrofit2.Retrofit

class ProfileApiProvider(private val apiModule: ApiModule, private val retrofitProvider: Provider<Retrofit>) : Provider<ProfileApi> {
    override fun get(): ProfileApi {
        val retrofit = retrofitProvider.get()
        return retrofit.create(ProfileApi::class.java)
    }
}
