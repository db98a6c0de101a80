/*
 * Gives the test classes one way to start AppActivity, drain the main looper and read logged
 * messages by tag. Before each test it resets the static state those runs share.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android does, on stand-ins cleared of what earlier tests set. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void clearStandIns() {
        // Static fields can carry values from one test to the next in the same run. Without this
        // reset, a product, owned purchase, account, achievement or score set earlier would change
        // what start() does.
        BillingClient.products.clear();
        BillingClient.owned.clear();
        BillingClient.purchasesGoThrough = false;
        GoogleSignIn.account = null;
        q2.a_2.achievements.clear();
        q2.h_2.scores.clear();
    }

    static AppActivity start() {
        // setup() runs create, start and resume. idle() then runs everything posted to the main
        // looper, such as billing answers, before the test inspects anything.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static List<String> log(String tag) {
        // Returns only the message text for the tag, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
