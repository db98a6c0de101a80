package r2;

/**
 * Stand-in for the games service's achievement: state K0 (0 unlocked, 1 locked), type n0
 * (1 incremental, 0 standard), current steps e0, total steps U0 and id H.
 */
public class a_2 {
    public final String id;
    public final boolean incremental;
    public final int totalSteps;
    public int currentSteps;
    public boolean unlocked;

    public a_2(String id, boolean incremental, int totalSteps) {
        this.id = id;
        this.incremental = incremental;
        this.totalSteps = totalSteps;
    }

    public int K0() {
        return unlocked ? 0 : 1;
    }

    public int n0() {
        return incremental ? 1 : 0;
    }

    public int e0() {
        return currentSteps;
    }

    public int U0() {
        return totalSteps;
    }

    public String H() {
        return id;
    }
}
