/*
 * Base activity that signs the player in with the games sign-in options and forwards achievement
 * and leaderboard calls to two clients. runInitialSetup must run first to create the sign-in
 * client, and after that every onResume tries a silent sign-in. A success, or the result of the
 * interactive sign-in from startSignInIntent, goes to onConnected. onConnected fills both clients
 * from e_2, loads achievement entries into a static map and notifies the GameListener. Failure or
 * sign-out nulls both clients, which makes isSignedIn false, so the public calls then return early
 * or start sign-in. The map lets progress be sent as step deltas and unlock state be read without
 * a request.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

import q2.a_2;
import q2.e_2;
import q2.h_2;

abstract class GameActivity extends Cocos2dxActivity {

    /**
     * Non-null only between onConnected and onDisconnected; isSignedIn requires both.
     */
    public a_2 mAchievementsClient;
    public h_2 mLeaderboardsClient;

    private static final String TAG = "GameActivity";

    /**
     * onActivityResult matches this code to read the sign-in result. RC_UNUSED marks screens whose
     * result is ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_UNUSED = 5001;
    private GoogleSignInClient mGoogleSignInClient;
    public GameListener _gameListener;
    /**
     * Static, so it outlives the activity instance. Entries are replaced on each load and updated
     * locally by the unlock and increment calls.
     */
    private static Map<String, AchievementProgress> achievementsHashMap = new HashMap<>();
    public interface GameListener {
        void OnGoogleServicesConnected();
    }
    public void addGameListener(GameListener gameListener) {
        this._gameListener = gameListener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run before sign-in can work: signInSilently returns at once while mGoogleSignInClient
     * is null, and startSignInIntent uses it directly.
     */
    public void runInitialSetup() {
        Log.d(TAG, "GoogleSignIn");
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                signInOptions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        // Sign-in is retried on every resume, so coming back from background reconnects and
        // reloads achievement data.
        signInSilently();
    }

    /**
     * Cached state for one achievement; both step counts stay 0 unless the entry was loaded with
     * n0() equal to 1.
     */
    private class AchievementProgress {
        public AchievementProgress(boolean unlocked, int currentSteps, int totalSteps) {
            this.unlocked = unlocked;
            this.currentSteps = currentSteps;
            this.totalSteps = totalSteps;
        }

        boolean unlocked;
        int currentSteps;
        int totalSteps;
    }

    private void loadAchievementsInfo() {
        // Fills the map asynchronously and listens only for success, so until it succeeds the map
        // keeps whatever it held before, possibly nothing.
        mAchievementsClient.d(false).addOnSuccessListener(new OnSuccessListener<q2.b_2<r2.b_2>>() {
            @Override
            public void onSuccess(q2.b_2<r2.b_2> annotatedData) {
                r2.b_2 achievements = annotatedData.a();
                if (achievements != null) {
                    for (r2.a_2 achievement : achievements) {
                        // An entry counts as unlocked when K0() returns 0.
                        boolean unlocked = achievement.K0() == 0;
                        int currentSteps = 0;
                        int totalSteps = 0;
                        if (achievement.n0() == 1) {
                            currentSteps = achievement.e0();
                            totalSteps = achievement.U0();
                        }
                        String id = achievement.H();
                        // Replaces any local progress for this id with the loaded values.
                        achievementsHashMap.put(id, new AchievementProgress(unlocked, currentSteps, totalSteps));
                    }
                }
            }
        });
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        // Clearing both clients is what makes isSignedIn false; the cached achievement map is
        // kept.
        mAchievementsClient = null;
        mLeaderboardsClient = null;
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");
        mAchievementsClient = e_2.a(this, googleSignInAccount);
        mLeaderboardsClient = e_2.b(this, googleSignInAccount);
        loadAchievementsInfo();
        // Called without a null check, so addGameListener must run before any sign-in completes.
        _gameListener.OnGoogleServicesConnected();
    }

    private void signInSilently() {
        if (mGoogleSignInClient == null) return;
        Log.d(TAG, "signInSilently()");
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(
                this,
                task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInSilently(): success");
                        onConnected(task.getResult());
                    } else {
                        Log.d(TAG, "signInSilently(): failure", task.getException());
                        onDisconnected();
                    }
                });
    }

    public void signOut() {
        Log.d(TAG, "signOut()");
        // When not signed in, this starts the interactive sign-in instead of signing out.
        if (!isSignedIn()) {
            startSignInIntent();
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }
        mGoogleSignInClient.signOut().addOnCompleteListener(this, task -> {
            boolean successful = task.isSuccessful();
            Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));
            onDisconnected();
        });
    }

    public void startSignInIntent() {
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public boolean isSignedIn() {
        // A remembered account alone is not enough; onConnected must also have filled both clients
        // in this instance.
        return GoogleSignIn.getLastSignedInAccount(this) != null && mAchievementsClient != null
                && mLeaderboardsClient != null;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + requestCode);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);

            try {

                // getResult throws ApiException when sign-in failed or was cancelled. That path
                // clears the clients and shows the exception message, or a fallback text when the
                // message is null or empty.
                onConnected(task.getResult(ApiException.class));
            } catch (ApiException apiException) {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "There was an issue with sign in.  Please try again later.";
                }

                onDisconnected();

                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    public void unlockAchievementByID(String achievementID, float percent) {
        if (!isSignedIn()) {
            Log.w(TAG, "unlockAchievementByID() called, but was not signed in!");
            return;
        }
        // Below 100 percent this method sends nothing.
        if (percent >= 100) {
            // The local state is marked first, so isAchievementByIDUnlocked returns true at once,
            // whatever h later achieves.
            unlockLocalAchievement(achievementID);
            mAchievementsClient.h(achievementID);
        }
    }

    public void incrementAchievementByID(String achievementID, float percent) {
        if (!isSignedIn()) {
            Log.w(TAG, "incrementAchievementByID() called, but was not signed in!");
            return;
        }
        if (percent >= 100) {
            unlockLocalAchievement(achievementID);
            mAchievementsClient.h(achievementID);
        } else {
            // Without a loaded entry, partial progress is dropped.
            AchievementProgress oldProgress = achievementsHashMap.get(achievementID);
            if (oldProgress != null) {
                int currentSteps = oldProgress.currentSteps;
                // Percent becomes an absolute step count, and only the increase is sent. Example:
                // totalSteps 50 and percent 30 give newSteps 15; with currentSteps 10 the delta is
                // 5, so g gets 5 and currentSteps becomes 15. An equal or lower percent gives a
                // delta of 0 or less, sends nothing, and progress never goes back.
                int newSteps = (int) (oldProgress.totalSteps * percent / 100.0f);
                int stepsDelta = newSteps - currentSteps;
                if (stepsDelta > 0) {
                    oldProgress.currentSteps =  newSteps;
                    achievementsHashMap.put(achievementID, oldProgress);
                    mAchievementsClient.g(achievementID, stepsDelta);
                }
            }
        }
    }

    private void unlockLocalAchievement(String achievementID){
        AchievementProgress oldProgress = achievementsHashMap.get(achievementID);
        if (oldProgress == null)
            oldProgress = new AchievementProgress(false, 0, 0);
        oldProgress.unlocked = true;
        achievementsHashMap.put(achievementID, oldProgress);
    }

    public void showAchievementsWindow() {
        if (!isSignedIn()) {
            Log.w(TAG, "showAchievements() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        // The returned intent is started with RC_UNUSED, whose result onActivityResult ignores;
        // failure is only logged.
        mAchievementsClient.e().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_UNUSED);
            }
        }).addOnFailureListener(e -> Log.d(TAG, "There was an issue communicating with achievements."));
    }

    public boolean isAchievementByIDUnlocked(String achievementID) {

        AchievementProgress oldProgress = achievementsHashMap.get(achievementID);
        // Reads only the local map, so ids that were neither loaded nor unlocked in this process
        // report false.
        if (oldProgress != null)
            return oldProgress.unlocked;
        return false;
    }

    public void showAllLeaderboards() {
        if (!isSignedIn()) {
            Log.w(TAG, "showAllLeaderboards() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        mLeaderboardsClient.a().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_UNUSED);
            }
        }).addOnFailureListener(e -> Log.d(TAG, "There was an issue communicating with leaderboards."));
    }

    public void showLeaderboardByID(String leaderboardID) {
        // A null or empty id falls back to showAllLeaderboards, which does its own sign-in check.
        if (leaderboardID == null || leaderboardID.equals("")) {
            showAllLeaderboards();
            return;
        }

        if (!isSignedIn()) {
            Log.w(TAG, "showLeaderboardByID() called, but was not signed in!");
            startSignInIntent();
            return;
        }

        mLeaderboardsClient.i(leaderboardID).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, RC_UNUSED);
            }
        }).addOnFailureListener(e -> Log.d(TAG, "There was an issue communicating with leaderboard: " + leaderboardID));
    }

    public void submitScoreToLeaderboard(String leaderboardID, long score) {
        if (!isSignedIn()) {
            Log.w(TAG, "submitScoreToLeaderboard() called, but was not signed in!");
            return;
        }

        // Unlike achievements, scores keep no local record; the id and score go to c as given.
        mLeaderboardsClient.c(leaderboardID, score);
    }
}
