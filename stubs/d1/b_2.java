package d1;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the second analytics service: logs what it receives under the tag AppsFlyer.
 * Events (e, f), timed starts (h, g) and ends (c, d), started through its builder a_2.
 */
public class b_2 {
    private static final String TAG = "AppsFlyer";

    public static void e(String name) {
        Log.d(TAG, "event " + name);
    }

    public static void f(String name, Map<String, String> values) {
        Log.d(TAG, "event " + name + " " + values);
    }

    public static void h(String name, boolean timed) {
        Log.d(TAG, "start " + name);
    }

    public static void g(String name, Map<String, String> values, boolean timed) {
        Log.d(TAG, "start " + name + " " + values);
    }

    public static void c(String name) {
        Log.d(TAG, "end " + name);
    }

    public static void d(String name, Map<String, String> values) {
        Log.d(TAG, "end " + name + " " + values);
    }

    public static class a_2 {
        private boolean debug;

        public a_2 b(boolean debug) {
            this.debug = debug;
            return this;
        }

        public void a(Context context, String key) {
            Log.d(TAG, "started with key " + key + ", debug " + debug);
        }
    }
}
