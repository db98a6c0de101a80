package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the cocos2d-x engine's helper: reads the flags that the game stores in the
 * activity's preferences.
 */
public class Cocos2dxHelper {
    static Activity activity;

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        // Reads the activity's own preferences, not the engine's shared preferences file.
        return activity.getPreferences(Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
