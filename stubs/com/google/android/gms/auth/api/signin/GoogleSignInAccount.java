package com.google.android.gms.auth.api.signin;

/** Stand-in for the sign-in service's account. */
public class GoogleSignInAccount {
}
