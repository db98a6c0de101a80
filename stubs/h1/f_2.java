package h1;

import android.content.Context;

/** Stand-in for the ads SDK's ad size: an adaptive banner size of a given width. */
public class f_2 {
    final int width;

    private f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
