/*
 * Wraps another SSL socket factory so that each of its five createSocket overloads passes the new
 * socket through enableTls12 before returning it. The overloads forward their arguments unchanged
 * to the delegate, and both cipher suite lists come straight from the delegate. Only the enabled
 * protocols can therefore differ from sockets the delegate would make on its own.
 */
package unnamed

import android.os.Build
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    @Throws(IOException::class)
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        // This overload layers TLS over the existing socket s; autoClose is passed through, so
        // when it is true, closing the returned socket also closes s.
        val socket = delegate.createSocket(s, host, port, autoClose)
        enableTls12(socket)
        return socket
    }

    /**
     * Returns the delegate's suites unchanged, because enableTls12 alters protocols only and never
     * cipher suites.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    @Throws(IOException::class)
    override fun createSocket(host: String?, port: Int): Socket {
        val socket = delegate.createSocket(host, port)
        enableTls12(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String?, port: Int,
        localHost: InetAddress?, localPort: Int
    ): Socket {
        val socket = delegate.createSocket(host, port, localHost, localPort)
        enableTls12(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress?, port: Int): Socket {
        val socket = delegate.createSocket(host, port)
        enableTls12(socket)
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress?, port: Int,
        localAddress: InetAddress?, localPort: Int
    ): Socket {
        val socket = delegate.createSocket(address, port, localAddress, localPort)
        enableTls12(socket)
        return socket
    }

    companion object {
        // Restricts SSL sockets to TLSv1.2 on API levels below 26.
        @JvmStatic
        fun enableTls12(socket: Socket) {
            // From API 26 on, the socket keeps whatever protocols the delegate enabled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // A socket that is not an SSLSocket is returned unchanged.
                if (socket is SSLSocket) {
                    // Replaces the whole enabled list, so any other protocol the delegate enabled
                    // is switched off; per the SSLSocket contract, this throws
                    // IllegalArgumentException if the socket does not support TLSv1.2.
                    socket.enabledProtocols = arrayOf("TLSv1.2")
                }
            }
        }
    }
}
