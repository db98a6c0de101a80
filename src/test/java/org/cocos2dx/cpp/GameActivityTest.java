/*
 * Tests GameActivity's Play Games handling through AppActivity. It covers silent and interactive
 * sign-in, sign-out, achievements and leaderboards. Whether an account exists before start decides
 * if start-up connects, and the screens opened are read back as activities started for a result.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameActivityTest extends AppTestBase {
    /**
     * Removes the next activity started for a result, checks its request code and returns its
     * intent action. Sign-in uses 9001 and the games screens use 5001.
     */
    private static String nextScreen(AppActivity activity, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent.getAction();
    }

    private static AppActivity startSignedIn() {
        // An account present before start lets silent sign-in succeed during start-up.
        GoogleSignIn.account = new GoogleSignInAccount();
        return start();
    }

    @Test
    public void silentSignInConnectsOnlyWithAnAccount() {
        AppActivity signedOut = start();
        assertTrue(log("GameActivity").contains("signInSilently(): failure"));
        assertNull(signedOut.mAchievementsClient);
        assertNull(signedOut.mLeaderboardsClient);

        GoogleSignIn.account = new GoogleSignInAccount();
        // create() alone stops before silent sign-in has run, so the activity is not signed in.
        // The unlock and submit calls that follow must simply do nothing while no client exists.
        AppActivity notYetResumed = Robolectric.buildActivity(AppActivity.class).create().get();
        assertFalse(notYetResumed.isSignedIn());
        notYetResumed.unlockAchievementByID("first_win", 100);
        notYetResumed.submitScoreToLeaderboard("best_time", 420);

        // An entry already marked unlocked before sign-in reads as unlocked through
        // isAchievementByIDUnlocked once connected.
        q2.a_2.achievements.add(new r2.a_2("done_before", false, 0));
        q2.a_2.achievements.get(0).unlocked = true;
        AppActivity signedIn = startSignedIn();
        assertTrue(log("AppActivity").contains("OnGoogleServicesConnected"));
        assertTrue(signedIn.mLeaderboardsClient != null);
        assertTrue(signedIn.isAchievementByIDUnlocked("done_before"));
    }

    @Test
    public void signInScreenResultConnectsOrShowsTheError() {
        AppActivity activity = start();

        activity.startSignInIntent();
        Intent signInScreen = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // peekNext leaves the started intent in place, so nextScreen can still take it and check
        // request code 9001.
        assertEquals("signin.SIGN_IN", nextScreen(activity, 9001));

        // A cancelled result with a message extra shows that message in a dialog. With no data,
        // the fixed fallback text is shown instead.
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_CANCELED,
                new Intent().putExtra(GoogleSignIn.EXTRA_MESSAGE, "Network error"));
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_CANCELED, null);
        assertEquals("There was an issue with sign in.  Please try again later.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        GoogleSignIn.account = new GoogleSignInAccount();
        // The OK result connects because an account is available by then.
        shadowOf(activity).receiveResult(signInScreen, Activity.RESULT_OK, new Intent());
        assertTrue(log("AppActivity").contains("OnGoogleServicesConnected"));
        assertTrue(activity.mAchievementsClient != null);
    }

    @Test
    public void signOutDisconnectsOrAsksForSignIn() {
        AppActivity activity = startSignedIn();

        activity.signOut();
        assertFalse(activity.isSignedIn());
        assertNull(activity.mAchievementsClient);

        // signOut while already signed out starts the sign-in screen instead.
        activity.signOut();
        assertEquals("signin.SIGN_IN", nextScreen(activity, 9001));
    }

    @Test
    public void achievementsUnlockIncrementForwardAndShow() {
        r2.a_2 steps = new r2.a_2("collector", true, 10);
        q2.a_2.achievements.add(new r2.a_2("first_win", false, 0));
        q2.a_2.achievements.add(steps);
        AppActivity activity = startSignedIn();

        activity.unlockAchievementByID("first_win", 100);
        assertTrue(q2.a_2.achievements.get(0).unlocked);
        assertTrue(activity.isAchievementByIDUnlocked("first_win"));

        // The percentage becomes a step target that only ever raises currentSteps. 50 of 10 steps
        // is 5; 30 would give 3, so 5 stays; 70 gives 7, which is still short of 10 and so not
        // unlocked.
        activity.incrementAchievementByID("collector", 50);
        assertEquals(5, steps.currentSteps);
        activity.incrementAchievementByID("collector", 30);
        assertEquals(5, steps.currentSteps);
        activity.incrementAchievementByID("collector", 70);
        assertEquals(7, steps.currentSteps);
        assertFalse(activity.isAchievementByIDUnlocked("collector"));

        // Signed in, the achievements screen opens with 5001. After signOut, the same call opens
        // sign-in.
        activity.showAchievementsWindow();
        assertEquals("games.SHOW_ACHIEVEMENTS", nextScreen(activity, 5001));
        activity.signOut();
        activity.showAchievementsWindow();
        assertEquals("signin.SIGN_IN", nextScreen(activity, 9001));
    }

    @Test
    public void leaderboardsShowAndTakeScores() {
        AppActivity activity = startSignedIn();

        activity.showAllLeaderboards();
        assertEquals("games.SHOW_LEADERBOARDS", nextScreen(activity, 5001));
        activity.showLeaderboardByID("best_time");
        assertEquals("games.SHOW_LEADERBOARD", nextScreen(activity, 5001));
        // An empty id opens the list of all leaderboards rather than a single one.
        activity.showLeaderboardByID("");
        assertEquals("games.SHOW_LEADERBOARDS", nextScreen(activity, 5001));
        activity.submitScoreToLeaderboard("best_time", 420);
        assertEquals(420L, (long) q2.h_2.scores.get("best_time"));

        activity.signOut();
        // After signOut, the submission is dropped, so the stored score stays 420.
        activity.submitScoreToLeaderboard("best_time", 900);
        assertEquals(420L, (long) q2.h_2.scores.get("best_time"));
        activity.showLeaderboardByID("best_time");
        assertEquals("signin.SIGN_IN", nextScreen(activity, 9001));
    }
}
