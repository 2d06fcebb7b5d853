/*
 * Holds the application context, builds the Retrofit instance from a base URL, converter and
 * client, and exposes string values implemented in the bundled native library.
 */
package uz.asaxiy.market.di.module

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApplicationModule(val context: Context) {

    // The one Retrofit every API interface is created from
    fun provideRetrofit(baseUrl: String, gsonConverterFactory: GsonConverterFactory, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()

    companion object {
        const val defaultValue = 0

        // Loads the 'native-lib' library when the class is first used.
        init {
            // Runs once at class initialization, loading the library before any external function
            // below is resolved; without it those calls throw UnsatisfiedLinkError.
            System.loadLibrary("native-lib")
        }

        @JvmStatic
        external fun clientHashFromJNI(): String

        @JvmStatic
        external fun baseUrlFromJNI(): String

        @JvmStatic
        external fun clientIdFromJNI(): String

        @JvmStatic
        external fun clientHashIdFromJNI(): String
    }
}
