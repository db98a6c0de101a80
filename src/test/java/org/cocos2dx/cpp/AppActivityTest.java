/*
 * Checks that a single start wires the app: a rewarded ad gets cached, silent sign-in is
 * attempted, and the activity is the listener held by both the billing and the ads manager.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppActivityTest extends AppTestBase {
    @Test
    public void startCreatesAndJoinsTheManagers() {
        AppActivity activity = start();

        assertTrue(log("AppActivity").contains("OnRewardedAdCached"));
        assertTrue(log("GameActivity").contains("signInSilently()"));
        assertSame(activity, activity.billingManager._billingListener);
        assertSame(activity, activity.adsManager._adsListener);
        assertNotNull(activity.analyticsManager);
    }
}
