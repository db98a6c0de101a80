package net.welbedor;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;

import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * A factory for creating and connecting sockets.
 */
@Deprecated
public interface LegacySocketFactory {

    /**
     * Returns a new socket.
     * The socket will later be passed to {@link #connectSocket connectSocket}.
     *
     * @return a new socket
     */
    Socket createSocket();


    /**
     * Connects a socket to its target.
     *
     * @param sock      the socket to connect, as obtained from
     *        {@link #createSocket createSocket}.
     * @param host      the host to connect to
     * @param port      the port to connect to on the host.
     * @param localAddress  the address to bind to, or <code>null</code>
     * @param localPort   the port to bind to
     * @param params    parameters for connecting and configuring
     *        the socket
     *
     * @return  the connected socket
     *
     * @throws SocketException if an error occurs while creating or connecting
     *        the socket
     * @throws UnknownHostException if the target host cannot be resolved
     */
    Socket connectSocket(Socket sock,
                         String host, int port,
                         InetAddress localAddress, int localPort,
                         HttpParams params)
    throws SocketException, UnknownHostException, ConnectTimeoutException;


    /**
     * Checks whether the socket is connected to its destination.
     *
     * @param sock      the socket to check on
     *
     * @return  <code>true</code> if the socket is connected
     */
    boolean isConnected(Socket sock);

} // interface LegacySocketFactory
