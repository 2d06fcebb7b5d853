/*
 * Each call returns a new NetworkErrorHandler, so no instance is shared between callers.
 */
package app.identification

import app.network.errors.NetworkErrorHandler

/**
 * Creates a new NetworkErrorHandler instance.
 */
object StateInitializer : () -> NetworkErrorHandler {
    override fun invoke(): NetworkErrorHandler {
        return NetworkErrorHandler()
    }
}
