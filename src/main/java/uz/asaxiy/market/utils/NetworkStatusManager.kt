/*
 * Exposes connectivity as a cold flow of booleans. Each collector first gets the current state,
 * then updates from a default-network callback that is registered for that collection and
 * unregistered when the collector stops.
 */
package uz.asaxiy.market.utils

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusManager(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkStatusFlow: Flow<Boolean> = callbackFlow {
        // With no active network the info is null, so the first value sent is false.
        val initialStatus =
            connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
        trySend(initialStatus)

        val networkCallback = NetworkStatusCallback(this)

        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
