package i5;

import org.apache.http.util.Args;

/** Stand-in for the connection library's argument checks, handing on to httpcore's Args. */
public class a_2 {
    public static <T> T i(T argument, String name) {
        return Args.notNull(argument, name);
    }

    public static void a(boolean expression, String message) {
        Args.check(expression, message);
    }
}
