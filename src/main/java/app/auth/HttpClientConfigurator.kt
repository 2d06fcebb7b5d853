/*
 * Installs the TimeoutConfigurator limits on a client and disables automatic redirects, so
 * redirect responses reach callers unchanged.
 */
package app.auth

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout

internal object HttpClientConfigurator : (HttpClientConfig<*>) -> Unit {

    override operator fun invoke(config: HttpClientConfig<*>) {
        config.install(HttpTimeout, TimeoutConfigurator)
        config.followRedirects = false
    }
}
