package h1;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view: a plain View, as wide as its parent and 50 dp high, that
 * keeps its size and unit ID.
 */
public class h_2 extends View {
    f_2 adSize;
    String adUnitId;

    public h_2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                (int) (50 * getResources().getDisplayMetrics().density));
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
