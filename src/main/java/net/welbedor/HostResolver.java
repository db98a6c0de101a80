package net.welbedor;

import java.net.InetAddress;

/**
 * Resolves host names to addresses.
 */
@Deprecated
public interface HostResolver {

    /**
     * Resolves hostname.
     *
     * @param hostname The hostname.
     *
     * @return The resolved InetAddress instance.
     */
    InetAddress resolve(String hostname);

}
