package net.welbedor;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * A factory that creates and connects sockets.
 */
@Deprecated
public interface ConnectionSocketFactory {

    /**
     * Returns a new instance of {@link java.net.Socket}.
     *
     * @param params the parameters
     * @return socket the new socket.
     */
    Socket createSocket(HttpParams params);

    /**
     * Returns <code>true</code> if the given socket is connected.
     * @param sock the socket to test
     * @return true if the socket is connected
     */
    boolean isConnected(Socket sock);

    /**
     * Connects the socket to the target host with the given resolved remote
     * address to the target host.
     *
     * @param sock the socket to connect, as obtained from
     *        {@link #createSocket createSocket}.
     * @param remoteAddress the remote address to connect to
     * @param localAddress  the local address to bind the socket to,
     *                   or <code>null</code> for any
     * @param params HTTP parameters
     *
     * @return  The socket connected to the target host.
     */
    Socket connectSocket(
            Socket sock,
            InetSocketAddress remoteAddress,
            InetSocketAddress localAddress,
            HttpParams params) throws SocketException, UnknownHostException, ConnectTimeoutException;

}
