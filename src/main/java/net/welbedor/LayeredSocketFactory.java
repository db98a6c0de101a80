package net.welbedor;

import java.io.IOException;
import java.net.Socket;

/**
 * A {@link ConnectionSocketFactory} that can also create sockets layered over existing ones.
 */
@Deprecated
public interface LayeredSocketFactory extends ConnectionSocketFactory {

    /**
     * Returns a socket connected to the given host that is layered over an
     * existing socket.
     *
     * @param socket the existing socket
     * @param target the name of the target host
     * @param port the port to connect to on the target host
     * @param autoClose a flag for closing the underling socket when the created
     *            socket is closed
     *
     * @return the connected socket
     *
     * @throws IOException if an I/O error occurs while creating the socket
     */
    Socket createLayeredSocket(
        Socket socket,
        String target,
        int port,
        boolean autoClose) throws IOException;
}
