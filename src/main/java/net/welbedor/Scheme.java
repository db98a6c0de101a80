package net.welbedor;

import org.apache.http.util.Args;
import org.apache.http.util.LangUtils;

import java.util.Locale;

/**
 * Encapsulates a protocol scheme: its lowercase name, its default port
 * and the socket factory used for it.
 */
@Deprecated
public final class Scheme {

    /** The name of this scheme, in lowercase. */
    private final String name;

    /** The socket factory for this scheme. */
    private final ConnectionSocketFactory socketFactory;

    /** The default port for this scheme. */
    private final int port;

    /**
     * Indicates whether this scheme allows for layered connections.
     */
    private final boolean layered;

    /** String representation, for the <code>toString</code> method. */
    private String description;


    /**
     * Creates a new scheme.
     *
     * @param name      the scheme name, for example "http".
     *                  The name will be converted to lowercase.
     * @param factory   the factory for creating sockets for communication
     *                  with this scheme
     * @param port      the default port for this scheme
     */
    @Deprecated
    public Scheme(final String name, final LegacySocketFactory factory,
                  final int port) {
        // Port must lie in 1..65535 (0xffff); zero is rejected here, though resolvePort treats it
        // as "use the default".
        super();
        Args.notNull(name, "Scheme name");
        Args.notNull(factory, "Socket factory");
        Args.check(port > 0 && port <= 0xffff, "Port is invalid");
        // Lowercased with Locale.ENGLISH so the result does not depend on the device locale.
        // equals and hashCode use this lowercase form, so "HTTP" and "http" give equal schemes.
        this.name = name.toLowerCase(Locale.ENGLISH);
        // A legacy layered factory gets the layered adapter, so whenever layered is true
        // getSocketFactory returns a ParamsLayeredSocketFactory.
        if (factory instanceof LegacyLayeredSocketFactory) {
            this.socketFactory = new LegacyLayeredSocketFactoryAdapter(
                    (LegacyLayeredSocketFactory) factory);
            this.layered = true;
        } else {
            this.socketFactory = new LegacySocketFactoryAdapter(factory);
            this.layered = false;
        }
        this.port = port;
    }


    /**
     * Creates a new scheme.
     *
     * @param name      the scheme name, for example "http".
     *                  The name will be converted to lowercase.
     * @param factory   the factory for creating sockets for communication
     *                  with this scheme
     * @param port      the default port for this scheme
     */
    public Scheme(final String name, final int port, final ConnectionSocketFactory factory) {
        super();
        Args.notNull(name, "Scheme name");
        Args.check(port > 0 && port <= 0xffff, "Port is invalid");
        Args.notNull(factory, "Socket factory");
        this.name = name.toLowerCase(Locale.ENGLISH);
        this.port = port;
        // ParamsLayeredSocketFactory is tested first and kept unwrapped. A plain
        // LayeredSocketFactory is wrapped so that layered schemes always expose
        // ParamsLayeredSocketFactory.
        if (factory instanceof ParamsLayeredSocketFactory) {
            this.layered = true;
            this.socketFactory = factory;
        } else if (factory instanceof LayeredSocketFactory) {
            this.layered = true;
            this.socketFactory = new LayeredSocketFactoryAdapter(
                    (LayeredSocketFactory) factory);
        } else {
            this.layered = false;
            this.socketFactory = factory;
        }
    }

    /**
     * Obtains the default port.
     *
     * @return  the default port for this scheme
     */
    public final int getPort() {
        return port;
    }


    /**
     * Obtains the scheme name.
     *
     * @return  this scheme's name, in lowercase
     */
    public final String getName() {
        return name;
    }


    /**
     * Obtains the socket factory.
     * If this scheme is {@link #isLayered layered}, the factory implements
     * {@link ParamsLayeredSocketFactory ParamsLayeredSocketFactory}.
     *
     * @return  the socket factory for this scheme
     *
     */
    public final ConnectionSocketFactory getSocketFactory() {
        return socketFactory;
    }


    /**
     * Indicates whether this scheme allows for layered connections.
     *
     * @return  <code>true</code> if layered connections are possible,
     *          <code>false</code> otherwise
     */
    public final boolean isLayered() {
        return layered;
    }


    /**
     * Resolves a specified port.
     * This will return the specified port if it is positive,
     * and the {@link #getPort default port} otherwise.
     *
     * @param port      the port to resolve, may be zero or negative to indicate
     *                  that the default port should be used
     *
     * @return  the specified port, or the default port if the argument
     *          is not positive
     */
    public final int resolvePort(final int port) {
        // Zero or negative selects the default. On a scheme with port 443, resolvePort(-1) gives
        // 443 and resolvePort(8443) gives 8443. No upper bound is checked.
        return (port <= 0) ? this.port : port;
    }


    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Scheme) { // rely on instanceof check for null
            final Scheme s = (Scheme) obj;
            return (this.name.equals(s.name)) && (this.port == s.port) && (this.layered == s.layered);
            // Note that absent fields (currently socketFactory) are not significant
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        // Built from the same three fields equals compares, so equal schemes hash equally.
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.port);
        hash = LangUtils.hashCode(hash, this.name);
        hash = LangUtils.hashCode(hash, this.layered);
        return hash;
    }


    @Override
    public final String toString() {
        // Built on first use and cached, for example "http:80". All fields it reads are final, so
        // the cached text never goes stale.
        if (this.description == null) {
            this.description = this.name + ':' + Integer.toString(this.port);

        }
        return this.description;
    }

}
