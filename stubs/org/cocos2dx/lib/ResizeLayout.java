package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the cocos2d-x engine's root layout: a plain FrameLayout. */
public class ResizeLayout extends FrameLayout {
    public ResizeLayout(Context context) {
        super(context);
    }
}
