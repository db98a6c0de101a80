/*
 * Exercises Scheme: name lower-casing, how each kind of socket factory is wrapped or kept,
 * argument checks, default-port resolution, equality and text form. It ends with a real loopback
 * connection made through the factory a scheme hands out. Two local factories record what the
 * adapters pass down to them.
 */
package net.welbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SchemeTest {
    /** The README's plain factory; the layered one also records what reaches it. */
    static class PlainFactory implements LegacySocketFactory {
        /**
         * Shared record of what reaches the factory, in arrival order. The local address from
         * connectSocket comes first, then the target text from createLayeredSocket;
         * connectsThroughTheSchemeFactory reads entries 0 and 1 in that order.
         */
        final List<Object> received = new ArrayList<>();

        public Socket createSocket() {
            return new Socket();
        }

        public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress,
                                    int localPort, HttpParams params) throws SocketException {
            // Recorded before binding, so the entry exists even when the bind or connect then
            // fails.
            received.add(localAddress);
            try {
                sock.bind(new InetSocketAddress(localAddress, localPort));
                sock.connect(new InetSocketAddress(host, port));
                return sock;
            } catch (IOException e) {
                // The IOException is rethrown as a SocketException carrying only its message,
                // since that is the one checked exception this signature declares.
                throw new SocketException(e.getMessage());
            }
        }

        public boolean isConnected(Socket sock) {
            return sock.isConnected();
        }
    }

    /**
     * Implements both the legacy layered and the connection-layered interfaces, so the same object
     * fits either Scheme constructor and a cast picks which one runs.
     */
    static class LayeredFactory extends PlainFactory implements LegacyLayeredSocketFactory, LayeredSocketFactory {
        public Socket createLayeredSocket(Socket socket, String target, int port, boolean autoClose) {
            received.add(target + ":" + port + " autoClose=" + autoClose);
            return socket;
        }

        public Socket createSocket(HttpParams params) {
            return createSocket();
        }

        public Socket connectSocket(Socket sock, InetSocketAddress remote, InetSocketAddress local, HttpParams params) {
            return sock;
        }
    }

    @Test
    public void legacyFactoriesGetTheRightAdapter() {
        Scheme plain = new Scheme("HTTP", new PlainFactory(), 80);
        // The cast selects the legacy constructor, since LayeredFactory matches both parameter
        // types.
        Scheme layered = new Scheme("https", (LegacySocketFactory) new LayeredFactory(), 443);

        // Names are stored lower-cased, so "HTTP" reads back as "http". Whether a scheme is
        // layered follows from the factory's type, and that also picks the adapter class.
        assertEquals("http", plain.getName());
        assertFalse(plain.isLayered());
        assertTrue(plain.getSocketFactory() instanceof LegacySocketFactoryAdapter);
        assertTrue(layered.isLayered());
        assertTrue(layered.getSocketFactory() instanceof LegacyLayeredSocketFactoryAdapter);
    }

    @Test
    public void connectionFactoriesAreKeptOrWrapped() {
        ParamsLayeredSocketFactory params = new LegacyLayeredSocketFactoryAdapter(new LayeredFactory());
        ConnectionSocketFactory other = new LegacySocketFactoryAdapter(new PlainFactory());

        // A ParamsLayeredSocketFactory is stored as the same object. A factory that is only a
        // LayeredSocketFactory is wrapped in LayeredSocketFactoryAdapter. Any other
        // ConnectionSocketFactory is kept and counts as not layered.
        Scheme kept = new Scheme("https", 443, params);
        Scheme wrapped = new Scheme("https", 443, (ConnectionSocketFactory) new LayeredFactory());
        Scheme plain = new Scheme("http", 80, other);

        assertSame(params, kept.getSocketFactory());
        assertTrue(kept.isLayered());
        assertTrue(wrapped.getSocketFactory() instanceof LayeredSocketFactoryAdapter);
        assertTrue(wrapped.isLayered());
        assertSame(other, plain.getSocketFactory());
        assertFalse(plain.isLayered());
    }

    @Test
    public void argumentsAreChecked() {
        PlainFactory factory = new PlainFactory();
        assertEquals("Scheme name may not be null",
                assertThrows(IllegalArgumentException.class, () -> new Scheme(null, factory, 80)).getMessage());
        assertEquals("Socket factory may not be null", assertThrows(IllegalArgumentException.class,
                () -> new Scheme("http", 80, (ConnectionSocketFactory) null)).getMessage());
        // Ports must lie in 1 to 65535: 0 and 65536 are refused, while 65535 builds without an
        // exception.
        assertEquals("Port is invalid",
                assertThrows(IllegalArgumentException.class, () -> new Scheme("http", factory, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new Scheme("http", 65536, new LayeredFactory()));
        new Scheme("http", factory, 65535);
    }

    @Test
    public void portsEqualityAndText() {
        Scheme http = new Scheme("HTTP", new PlainFactory(), 80);
        Scheme same = new Scheme("http", 80, new LegacySocketFactoryAdapter(new PlainFactory()));

        // A port of 0 or -1 resolves to the scheme's default of 80, and a given port such as 8080
        // passes through.
        assertEquals(80, http.resolvePort(0));
        assertEquals(80, http.resolvePort(-1));
        assertEquals(8080, http.resolvePort(8080));
        // A plain legacy factory and an explicit plain adapter with the same name and port compare
        // equal with equal hash codes. Changing the port, or using a layered factory, makes them
        // unequal.
        assertEquals(same, http);
        assertEquals(same.hashCode(), http.hashCode());
        assertNotEquals(http, new Scheme("http", new PlainFactory(), 8080));
        assertNotEquals(http, new Scheme("http", 80, new LayeredFactory()));
        assertEquals("http:80", http.toString());
    }

    @Test
    public void connectsThroughTheSchemeFactory() throws IOException {
        LayeredFactory layered = new LayeredFactory();
        // Port 0 lets the system choose a free port, and a backlog of 1 holds the single
        // connection. The connect completes without accept() ever being called.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ConnectionSocketFactory factory = new Scheme("HTTPS", layered, 443).getSocketFactory();
            InetSocketAddress local = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
            // The socket is created and connected through the scheme's adapter, which must pass
            // the local address on to PlainFactory.connectSocket so that it becomes received entry
            // 0.
            Socket socket = factory.connectSocket(factory.createSocket(new BasicHttpParams()),
                    new InetSocketAddress("127.0.0.1", server.getLocalPort()), local, new BasicHttpParams());

            assertTrue(factory.isConnected(socket));
            assertEquals(local.getAddress(), layered.received.get(0));
            // Called without an autoClose argument, this reaches the legacy createLayeredSocket
            // with autoClose=true. The same socket comes back because LayeredFactory returns its
            // input.
            assertSame(socket, ((ParamsLayeredSocketFactory) factory).createLayeredSocket(socket, "example.org", 443, new BasicHttpParams()));
            assertEquals("example.org:443 autoClose=true", layered.received.get(1));
            socket.close();
        }
    }
}
