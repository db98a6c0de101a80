/*
 * Adds layered-socket creation to LegacySocketFactoryAdapter for a LegacyLayeredSocketFactory.
 * Creation, connection, isConnected and equals come from the superclass, and layering always
 * passes autoClose true and ignores params.
 */
package net.welbedor;

import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.Socket;

/**
 * Adapter to map the LegacyLayeredSocketFactory interface onto the ParamsLayeredSocketFactory
 * interface.
 */
@Deprecated
class LegacyLayeredSocketFactoryAdapter extends LegacySocketFactoryAdapter implements ParamsLayeredSocketFactory {

    /**
     * Holds the same object as the superclass delegate, but typed as the layered interface,
     * because the superclass field is private and lacks createLayeredSocket.
     */
    private final LegacyLayeredSocketFactory delegate2;

    LegacyLayeredSocketFactoryAdapter(final LegacyLayeredSocketFactory delegate) {
        super(delegate);
        this.delegate2 = delegate;
    }

    @Override
    public Socket createLayeredSocket(
            final Socket socket,
            final String target,
            final int port,
            final HttpParams params) throws IOException {
        return this.delegate2.createLayeredSocket(socket, target, port, true);
    }

}
