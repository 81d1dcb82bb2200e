package unnamed;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

abstract public class SslSessionTickets
{
	/**
	 * Enables the use of TLS session tickets on the socket.
	 *
	 * @param sslSocket socket to be configured for TLS
	 */
	public static void enableSessionTickets(SSLSocket sslSocket) {
		SSLSockets.setUseSessionTickets(sslSocket, true);
	}
}
