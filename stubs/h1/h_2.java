package h1;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's banner view: a plain View that keeps its size and unit ID. */
public class h_2 extends View {
    f_2 adSize;
    String adUnitId;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the request; the stand-in has nothing to show. */
    public void b(e_2 request) {
    }
}
