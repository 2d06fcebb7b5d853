/*
 * Builds a new OkHttpClient on each get(). It adds Chucker, then AuthHeaderInterceptor, then
 * logging as application interceptors.
 */
package app.di.provider

import java.util.concurrent.TimeUnit
import com.chuckerteam.chucker.api.ChuckerInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import uz.asaxiy.market.di.module.ApplicationModule

class OkHttpClientProvider(
    private val appModule: ApplicationModule,
    private val chuckerInterceptorProvider: Provider<ChuckerInterceptor>,
    private val loggingInterceptorProvider: Provider<HttpLoggingInterceptor>
) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        val chuckerInterceptor = chuckerInterceptorProvider.get()
        val loggingInterceptor = loggingInterceptorProvider.get()
        val builder = OkHttpClient.Builder()
        val authHeaderInterceptor = AuthHeaderInterceptor(appModule)
        builder.addInterceptor(chuckerInterceptor)
        // OkHttp runs these in the order they were added. Logging therefore sees the added
        // headers, while Chucker sees the response after AuthHeaderInterceptor has rewritten it.
        builder.addInterceptor(authHeaderInterceptor)
        builder.addInterceptor(loggingInterceptor)
        // Client timeouts, all measured in minutes
        val unit = TimeUnit.MINUTES
        // The connect, read and write timeouts are each one minute.
        builder.connectTimeout(1, unit)
        builder.readTimeout(1, unit)
        builder.writeTimeout(1, unit)
        return builder.build()
    }
}
