package q2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Stand-in for the games service's entry point: the achievements and leaderboards clients. */
public class e_2 {
    public static a_2 a(Activity activity, GoogleSignInAccount account) {
        return new a_2();
    }

    public static h_2 b(Activity activity, GoogleSignInAccount account) {
        return new h_2();
    }
}
