package com.google.android.gms.auth.api.signin;

/** Stand-in for the sign-in options; w is the games sign-in default. */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions w = new GoogleSignInOptions();

    public static class Builder {
        private final GoogleSignInOptions options;

        public Builder(GoogleSignInOptions options) {
            this.options = options;
        }

        public GoogleSignInOptions a() {
            return options;
        }
    }
}
