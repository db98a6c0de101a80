/*
 * Sends each analytics event both to Firebase Analytics and to static methods of b_2. The
 * constructor gets the Firebase instance, enables collection and builds b_2.a_2 with the key
 * argument. Firebase receives names cleaned by trimSpacesAndDots, while b_2 receives the raw name
 * and keys. Parameter arrays hold flat key and value pairs.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import d1.b_2;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    /**
     * Static and set only in the constructor, so the null checks make the logging methods do
     * nothing until an instance exists.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsManager(Context pContext, String pAppsFlyerKey) {
        // Generic Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(pContext);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        new b_2.a_2()
                .b(true)
                .a(pContext, pAppsFlyerKey);

    }

    public void logEvent(final String nameEvent) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        mFirebaseAnalytics.logEvent(trimSpacesAndDots(nameEvent), null);
        b_2.e(nameEvent);
    }

    public void logEventWithParams(String nameEvent, String[] nameParams) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        final Map<String, String> eventValue = new HashMap<>();
        Bundle bundle = new Bundle();
        // Reads pairs as key, value; an odd trailing element is ignored, so a length of 5 gives 2
        // pairs and drops index 4.
        for (int i = 0; i < nameParams.length / 2; i++) {
            String param = trimSpacesAndDots(nameParams[i * 2]);
            bundle.putString(param, nameParams[i * 2 + 1]);
            // Raw keys go to the map but cleaned keys go to the bundle, so "a b" and "a.b" both
            // become "a_b" in the bundle, the later one wins, and the map keeps both.
            eventValue.put(nameParams[i * 2], nameParams[i * 2 + 1]);
        }

        mFirebaseAnalytics.logEvent(trimSpacesAndDots(nameEvent), bundle);
        b_2.f(nameEvent, eventValue);
    }

    public void startLogEvent(String nameEvent) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        mFirebaseAnalytics.logEvent(trimSpacesAndDots(nameEvent), null);
        b_2.h(nameEvent, true);
    }

    public void startLogEventWithParams(String nameEvent, String[] nameParams) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        final Map<String, String> eventValue = new HashMap<>();
        Bundle bundle = new Bundle();
        for (int i = 0; i < nameParams.length / 2; i++) {
            String param = trimSpacesAndDots(nameParams[i * 2]);
            bundle.putString(param, nameParams[i * 2 + 1]);
            eventValue.put(nameParams[i * 2], nameParams[i * 2 + 1]);
        }

        mFirebaseAnalytics.logEvent(trimSpacesAndDots(nameEvent), bundle);
        b_2.g(nameEvent, eventValue, true);

    }

    /**
     * The end methods have no null check and call only b_2, never Firebase.
     */
    public void endLogEvent(final String nameEvent) {
        b_2.c(nameEvent);
    }

    public void endLogEventWithParams(String nameEvent, String[] nameParams) {
        final Map<String, String> eventValue = new HashMap<>();
        for (int i = 0; i < nameParams.length / 2; i++) {
            eventValue.put(nameParams[i * 2], nameParams[i * 2 + 1]);
        }

        b_2.d(nameEvent, eventValue);
    }

    public void setUserProperty(String nameParam, String sample) {
        if (mFirebaseAnalytics == null) {
            return;
        }

        mFirebaseAnalytics.setUserProperty(trimSpacesAndDots(nameParam), sample);
    }

    // Utils
    private String trimSpacesAndDots(String name) {
        String s = name.replace(' ', '_');
        String nName = s.replace('.', '_');
        // Example: "level.complete 1" becomes "level_complete_1"; a 40-character name keeps only
        // its first 32 characters.
        return nName.substring(0, Math.min(nName.length(), 32)); //Max 32 Characters in event names
    }
}
