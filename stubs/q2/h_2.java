package q2;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the games service's leaderboards client: the screens are plain Intents, and the
 * best submitted score is kept per leaderboard in {@link #scores}.
 */
public class h_2 {
    public static final Map<String, Long> scores = new HashMap<>();

    public Task<Intent> a() {
        return new Task<>(new Intent("games.SHOW_LEADERBOARDS"), null);
    }

    public Task<Intent> i(String leaderboardID) {
        return new Task<>(new Intent("games.SHOW_LEADERBOARD").putExtra("id", leaderboardID), null);
    }

    public void c(String leaderboardID, long score) {
        scores.merge(leaderboardID, score, Math::max);
    }
}
