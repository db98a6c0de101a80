package p1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h1.e_2;
import h1.j_2;

/**
 * Stand-in for the ads SDK's interstitial ad. A load always succeeds, answered later on the main
 * looper; showing reports shown, then dismissed.
 */
public class a_2 {
    private j_2 callback;

    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::b);
    }
}
