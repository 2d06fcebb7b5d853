/*
 * Wraps a platform chosen at runtime, reporting itself always supported, while PlatformFactory
 * decides which sockets match and builds the delegate. Once set, the delegate serves every later
 * socket, even ones the factory would not match. Until some socket has matched,
 * getSelectedProtocol returns null and configureTlsExtensions does nothing.
 */
package app.net.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

// The delegate is created lazily from the first socket that the factory accepts.
class DelegatingSocketPlatform(private val factory: PlatformFactory) : SocketPlatform {
    private var delegate: SocketPlatform? = null

    override fun isSupported(): Boolean = true

    override fun matchesSocket(socket: SSLSocket): Boolean = factory.matches(socket)

    /**
     * The lock keeps racing threads from creating two delegates; the delegate itself is called
     * outside the lock.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? = synchronized(this) {
        if (delegate == null && factory.matches(socket)) {
            delegate = factory.createDelegate(socket)
        }
        delegate
    }?.getSelectedProtocol(socket)

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        synchronized(this) {
            if (delegate == null && factory.matches(socket)) {
                delegate = factory.createDelegate(socket)
            }
            delegate
        }?.configureTlsExtensions(socket, hostname, protocols)
    }

    /**
     * Because of the null check under the lock, createDelegate runs at most once per instance.
     */
    interface PlatformFactory {
        fun matches(socket: SSLSocket): Boolean
        fun createDelegate(socket: SSLSocket): SocketPlatform
    }
}
