package net.welbedor;

import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.Socket;

/**
 * A {@link ConnectionSocketFactory} that can also create sockets layered over
 * existing ones, given the connection parameters.
 */
@Deprecated
public interface ParamsLayeredSocketFactory extends ConnectionSocketFactory {

    /**
     * Returns a socket connected to the given host that is layered over an
     * existing socket.
     *
     * @param socket the existing socket
     * @param target the name of the target host
     * @param port the port to connect to on the target host
     * @param params the parameters
     *
     * @return the connected socket
     *
     * @throws IOException if an I/O error occurs while creating the socket
     */
    Socket createLayeredSocket(
        Socket socket,
        String target,
        int port,
        HttpParams params) throws IOException;

}
