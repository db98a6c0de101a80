/*
 * Makes a LayeredSocketFactory usable wherever a ParamsLayeredSocketFactory is expected by
 * forwarding every call to the wrapped factory. Scheme's ConnectionSocketFactory constructor wraps
 * a LayeredSocketFactory here unless it already implements ParamsLayeredSocketFactory. The only
 * translation is in createLayeredSocket, which drops the parameters and fixes the autoClose flag.
 */
package net.welbedor;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Adapter to map the LayeredSocketFactory interface onto the ParamsLayeredSocketFactory
 * interface.
 */
@Deprecated
class LayeredSocketFactoryAdapter implements ParamsLayeredSocketFactory {

    private final LayeredSocketFactory delegate;

    LayeredSocketFactoryAdapter(final LayeredSocketFactory delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public boolean isConnected(final Socket sock) {
        return this.delegate.isConnected(sock);
    }

    @Override
    public Socket connectSocket(
            final Socket socket,
            final InetSocketAddress remoteAddress,
            final InetSocketAddress localAddress,
            final HttpParams params) throws SocketException, UnknownHostException,
            ConnectTimeoutException {
        return this.delegate.connectSocket(socket, remoteAddress, localAddress, params);
    }

    @Override
    public Socket createSocket(final HttpParams params) {
        return this.delegate.createSocket(params);
    }

    @Override
    public Socket createLayeredSocket(
            final Socket socket,
            final String target,
            final int port,
            final HttpParams params) throws IOException {
        // params are dropped and autoClose is always true, so closing the layered socket also
        // closes the socket beneath it.
        return this.delegate.createLayeredSocket(socket, target, port, true);
    }

}
