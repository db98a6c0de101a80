/*
 * Lets a LegacySocketFactory stand in for a ConnectionSocketFactory. connectSocket unpacks the
 * socket addresses into the host name, port and local bind values the legacy call takes, and
 * createSocket ignores its params. equals and hashCode come from the delegate, so an adapter
 * matches another adapter, including the layered subclass, that wraps an equal factory.
 */
package net.welbedor;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpParams;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Adapter to map the LegacySocketFactory interface onto the ConnectionSocketFactory
 * interface.
 */
@Deprecated
class LegacySocketFactoryAdapter implements ConnectionSocketFactory {

    private final LegacySocketFactory delegate;

    LegacySocketFactoryAdapter(final LegacySocketFactory delegate) {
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
            final HttpParams params) throws SocketException, UnknownHostException, ConnectTimeoutException {
        // getHostName gives the name the address was created with; for an address built from a
        // bare IP it may do a reverse lookup.
        final String host = remoteAddress.getHostName();
        final int port = remoteAddress.getPort();
        final InetAddress local;
        final int localPort;
        if (localAddress != null) {
            local = localAddress.getAddress();
            localPort = localAddress.getPort();
        } else {
            local = null;
            localPort = 0;
        }
        return this.delegate.connectSocket(socket, host, port, local, localPort, params);
    }

    @Override
    public Socket createSocket(final HttpParams params) {
        return this.delegate.createSocket();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Another adapter is compared by its delegate, anything else directly against this delegate
        final Object otherDelegate;
        // The adapter also counts as equal to its bare delegate object, since anything that is not
        // an adapter is compared directly with the delegate.
        if (obj instanceof LegacySocketFactoryAdapter) {
            otherDelegate = ((LegacySocketFactoryAdapter) obj).delegate;
        } else {
            otherDelegate = obj;
        }
        return this.delegate.equals(otherDelegate);
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash so that adapters equal through their delegates also share a
        // hash code.
        return this.delegate.hashCode();
    }

}
