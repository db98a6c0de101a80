package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for the first analytics service: logs what it receives under the tag FirebaseAnalytics. */
public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics getInstance(Context context) {
        // A new instance on each call, where the real getInstance returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "collection enabled: " + enabled);
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + (params == null ? "" : " " + params));
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "user property " + name + "=" + value);
    }
}
