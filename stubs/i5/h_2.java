package i5;

import org.apache.http.util.LangUtils;

/** Stand-in for the connection library's hash combining, handing on to httpcore's LangUtils. */
public class h_2 {
    public static int c(int seed, int hashcode) {
        return LangUtils.hashCode(seed, hashcode);
    }

    public static int d(int seed, Object obj) {
        return LangUtils.hashCode(seed, obj);
    }

    public static int e(int seed, boolean b) {
        return LangUtils.hashCode(seed, b);
    }
}
