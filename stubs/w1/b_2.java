package w1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import h1.e_2;
import h1.j_2;

import java.util.function.Consumer;

/**
 * Stand-in for the ads SDK's rewarded ad. A load always succeeds, answered later on the main
 * looper; showing reports shown, gives the reward (an amount of 1), then reports dismissed.
 */
public class b_2 {
    private j_2 callback;

    public static void a(Context context, String adUnitId, e_2 request, c_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new b_2()));
    }

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity, Consumer<Integer> rewardListener) {
        callback.e();
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardListener.accept(1);
            callback.b();
        });
    }
}
