package q2;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the games service's achievements client. The achievements are the ones a test's
 * own call puts in {@link #achievements}; unlock (h) and increment (g) change them.
 */
public class a_2 {
    public static final List<r2.a_2> achievements = new ArrayList<>();

    public Task<b_2<r2.b_2>> d(boolean forceReload) {
        return new Task<>(new b_2<>(new r2.b_2(new ArrayList<>(achievements))), null);
    }

    public void h(String id) {
        for (r2.a_2 achievement : achievements) {
            if (achievement.id.equals(id)) {
                achievement.unlocked = true;
            }
        }
    }

    public void g(String id, int steps) {
        for (r2.a_2 achievement : achievements) {
            if (achievement.id.equals(id)) {
                achievement.currentSteps = Math.min(achievement.totalSteps, achievement.currentSteps + steps);
                achievement.unlocked = achievement.currentSteps == achievement.totalSteps;
            }
        }
    }

    public Task<Intent> e() {
        return new Task<>(new Intent("games.SHOW_ACHIEVEMENTS"), null);
    }
}
