package p1;

import h1.k_2;

/** Stand-in for the ads SDK's interstitial load callback: failed (a) or loaded (b). */
public interface b_2 {
    void a(k_2 loadAdError);

    void b(a_2 interstitialAd);
}
