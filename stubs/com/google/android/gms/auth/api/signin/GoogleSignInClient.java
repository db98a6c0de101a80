package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the sign-in client: silent sign-in succeeds with the signed-in account or fails
 * with the API exception, sign-out signs out, and the sign-in screen is a plain Intent.
 */
public class GoogleSignInClient {
    public Task<GoogleSignInAccount> silentSignIn() {
        // Fails with a plain message here, while the real exception carries a status code.
        return signedIn("Sign in required");
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        // The signed-out task is complete at once here, unlike the real asynchronous call.
        return new Task<>(null, null);
    }

    public Intent getSignInIntent() {
        return new Intent("signin.SIGN_IN");
    }

    static Task<GoogleSignInAccount> signedIn(String failureMessage) {
        if (GoogleSignIn.account == null) {
            return new Task<>(null, new ApiException(failureMessage));
        }
        return new Task<>(GoogleSignIn.account, null);
    }
}
