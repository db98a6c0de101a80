package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import j3.h_2;

/**
 * Stand-in for the sign-in client: silent sign-in (D) succeeds with the signed-in account or fails
 * with the API exception, sign-out (C) signs out, and the sign-in screen (A) is a plain Intent.
 */
public class GoogleSignInClient {
    public h_2<GoogleSignInAccount> D() {
        return signedIn("Sign in required");
    }

    public h_2<Void> C() {
        GoogleSignIn.account = null;
        return new h_2<>(null, null);
    }

    public Intent A() {
        return new Intent("signin.SIGN_IN");
    }

    static h_2<GoogleSignInAccount> signedIn(String failureMessage) {
        if (GoogleSignIn.account == null) {
            return new h_2<>(null, new e2.a_2(failureMessage));
        }
        return new h_2<>(GoogleSignIn.account, null);
    }
}
