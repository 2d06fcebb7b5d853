/*
 * Turns connectivity callbacks into flow values: true when a network becomes available and false
 * when one is lost. trySend does not suspend the callback thread.
 */
package uz.asaxiy.market.utils

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStatusCallback(private val producer: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        producer.trySend(false)
    }
}
