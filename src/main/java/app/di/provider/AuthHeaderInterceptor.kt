/*
 * Adds device and language headers to each request and reshapes failures. A 401 clears the stored
 * token and retries once without the x-access-token header. A 5xx response becomes a synthetic 400
 * carrying the localized server-error text. Any Exception thrown during this becomes a synthetic
 * 400 with the exception text, so callers get a Response instead of a thrown exception.
 */
package app.di.provider

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import uz.asaxiy.market.R
import uz.asaxiy.market.di.module.ApplicationModule
import uz.asaxiy.utill.sharedPreferences

class AuthHeaderInterceptor(private val module: ApplicationModule) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response
        val context = module.context
        val request = chain.request()
        val builder = request.newBuilder()

        builder.addHeader("device", "android")
        // The language value comes from shared preferences and falls back to "uz" when it is
        // absent.
        builder.addHeader("language", sharedPreferences.getString("language", "uz")!!)
        try {
            response = chain.proceed(builder.build())
            if (response.code == 401) {
                // Unauthorized: clear the stored token and retry without it
                response.close()
                with(sharedPreferences.edit()) {
                    // The token is overwritten with an empty string rather than removed.
                    putString("token", "")
                    apply()
                }
                // The builder still carries the device and language headers, so the retry sends
                // those without the token.
                builder.removeHeader("x-access-token")
                // The retry's response is returned as it is, even when it is again a 401 or a 5xx.
                response = chain.proceed(builder.build())
            } else if (response.code >= 500) {
                // Server errors reach callers as a 400 carrying a readable message
                response.close()
                response = Response.Builder()
                    .request(builder.build())
                    .protocol(Protocol.HTTP_1_1)
                    .code(400)
                    .message(context.getString(R.string.server_error))
                    .body(("{message:\"" + context.getString(R.string.server_error) + "\"}").toResponseBody(null))
                    .build()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // This also covers failures of the retry itself; the body embeds the exception's
            // toString().
            response = Response.Builder()
                .request(builder.build())
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message(e.message ?: "")
                .body("{message:\"$e\"}".toResponseBody(null))
                .build()
        }
        return response
    }
}
