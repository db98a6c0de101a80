package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppActivityTest extends AppTestBase {
    @Test
    public void startCreatesAndJoinsTheManagers() {
        AppActivity activity = start();

        assertTrue(log("AppActivity").contains("OnRewardedAdCached"));
        assertTrue(log("GameActivity").contains("signInSilently()"));
        assertTrue(activity.billingManager._billingListener == activity);
        assertTrue(AnalyticsManager.mFirebaseAnalytics != null);
    }
}
