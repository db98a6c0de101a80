package h1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Stand-in for the ads SDK's initializer: answers its listener later on the main looper. */
public class m_2 {
    public static void a(Context context, Consumer<Boolean> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.accept(true));
    }
}
