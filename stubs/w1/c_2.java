package w1;

import h1.k_2;

/** Stand-in for the ads SDK's rewarded load callback: failed (a) or loaded (b). */
public interface c_2 {
    void a(k_2 loadAdError);

    void b(b_2 rewardedAd);
}
