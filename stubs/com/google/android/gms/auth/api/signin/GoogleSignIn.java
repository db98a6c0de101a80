package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the sign-in service. Nobody is signed in until a test's own call sets
 * {@link #account}, as a person choosing an account would.
 */
public class GoogleSignIn {
    /** The result Intent's extra that carries the sign-in screen's error message, if any. */
    public static final String EXTRA_MESSAGE = "message";
    public static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Gives the static account and ignores the context, where the real call reads the stored
        // account.
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads only the message extra and the static account, not a real sign-in result.
        return GoogleSignInClient.signedIn(data == null ? null : data.getStringExtra(EXTRA_MESSAGE));
    }
}
