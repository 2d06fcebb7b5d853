/*
 * Caps each HTTP request at 120,000 ms (two minutes) in total and at 60,000 ms (one minute) to
 * connect.
 */
package app.auth

import io.ktor.client.plugins.HttpTimeout

internal object TimeoutConfigurator : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {

    override operator fun invoke(install: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        with(install) {
            install.requestTimeoutMillis = 120_000L
            install.connectTimeoutMillis = 60_000L
        }
    }
}
