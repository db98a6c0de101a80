package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: no engine runs here. It only gives the game a
 * ResizeLayout as its content view and lets Cocos2dxHelper read its preferences.
 */
public class Cocos2dxActivity extends Activity {
    protected ResizeLayout mResizeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only records the activity; the real onCreate also loads the engine and its GL view.
        Cocos2dxHelper.activity = this;
        mResizeLayout = new ResizeLayout(this);
        setContentView(mResizeLayout);
    }
}
