package l4;

import java.io.IOException;

/** Stand-in for the connection library's connect-timeout exception. */
public class f_2 extends IOException {
}
