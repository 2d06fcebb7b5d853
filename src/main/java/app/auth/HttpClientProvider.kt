/*
 * Creates a new HttpClient on every call, configured by HttpClientConfigurator.
 */
package app.auth

import io.ktor.client.HttpClient

internal object HttpClientProvider : () -> HttpClient {

    override operator fun invoke() = HttpClient(HttpClientConfigurator)
}
