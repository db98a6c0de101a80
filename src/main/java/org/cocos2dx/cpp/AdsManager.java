/*
 * Runs one banner, one interstitial and one rewarded ad for the activity. The constructor reads
 * the stored removed and blocked flags, keeps the config, builds the banner and starts both
 * full-screen loads. Each loaded ad waits in a field, is cleared once opened, and is loaded again
 * after a close or a show error; loading flags stop a second request while one is pending. Public
 * methods move their work onto the UI thread, and the boolean ones wait for a FutureTask. Events
 * go to the single listener set by addAdsListener, which the callbacks use without a null check,
 * so it must be set before any ad event fires.
 */
package org.cocos2dx.cpp;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import h1.e_2;
import h1.f_2;
import h1.h_2;
import h1.j_2;
import h1.k_2;
import h1.m_2;

import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;

import p1.a_2;

import w1.b_2;
import w1.c_2;

public class AdsManager {
    private static final String TAG = "AdsManager";

    private final AppActivity _context;

    // Admob
    private static AdmobAdsConfig admobAdsConfig = new AdmobAdsConfig();
    private h_2 bannerView;
    private a_2 mInterstitialAd;
    private b_2 mRewardedAd;

    private boolean IsBannerVisible = false;
    private boolean IsLastBannerPosTop = false;
    private boolean IsAdsRemoved;
    private boolean IsAdsBlocked;
    private boolean IsInterstitialLoading = false;
    private boolean IsRewardedLoading = false;

    // Events
    public AdsListener _adsListener;

    public AdsManager(AppActivity context, ResizeLayout layout, AdmobAdsConfig admobAdsConfig) {
        this._context = context;
        // Both flags come from stored keys and default to false; the public setters below only
        // change the fields in memory.
        this.IsAdsBlocked = Cocos2dxHelper.getBoolForKey("adsBlocked", false);

        // Check if there are are No Ads active
        this.IsAdsRemoved = Cocos2dxHelper.getBoolForKey("adsState", false);

        // Initialize AdMob and Ads
        m_2.a(context, initializationStatus -> {
        });

        //  Load Ads Configurations
        if (admobAdsConfig != null) {
            // The config is static: a null argument keeps whatever an earlier instance stored, and
            // a non-null one replaces it for every instance, because the load methods read it at
            // call time.
            AdsManager.admobAdsConfig = admobAdsConfig;
        }

        //  Create Ads
        this.createAndLoadBannerAd(layout);
        // The interstitial load returns early when ads are removed or blocked; the rewarded load
        // has no such check.
        this.createAndLoadInterstitialAd();
        this.createAndLoadRewardedAd();
    }

    // **************************** //
    // *****  --- BANNER ---  ***** //
    // **************************** //
    private void createAndLoadBannerAd(ResizeLayout layout) {
        // If ads are removed at construction, bannerView stays null for this instance, and
        // showBanner and hideBanner return early.
        if (IsAdsRemoved) {
            return;
        }

        bannerView = new h_2(_context);
        bannerView.setAdSize(this.getAdSize());
        bannerView.setAdUnitId(admobAdsConfig.bannerID);

        // These params start bottom-aligned and centered; showBanner later reads the same object
        // back through getLayoutParams and swaps the top and bottom rules on it.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout adBarLayout = new RelativeLayout(_context);

        layout.addView(adBarLayout);
        adBarLayout.addView(bannerView, adParams);

        e_2 adRequest = new e_2.a_2().c();
        bannerView.b(adRequest);

        bannerView.setBackgroundColor(Color.TRANSPARENT);
        // The banner starts hidden even after its request is sent; only showBanner makes it
        // visible.
        bannerView.setVisibility(View.GONE);
    }

    // **************************** //
    // *****  - INTERSTITIAL -  ***** //
    // **************************** //

    private void createAndLoadInterstitialAd() {
        if (IsAdsRemoved || IsAdsBlocked || IsInterstitialLoading) {
            return;
        }

        // The flag is set before the request so that calls made before a callback arrives return
        // early instead of sending a second request.
        IsInterstitialLoading = true;
        e_2 adRequest = new e_2.a_2().c();

        a_2.a(_context, admobAdsConfig.interstitialID, adRequest, new p1.b_2() {
            @Override
            public void a(k_2 loadAdError) {
                // No retry happens here; the next attempt comes from showInterstitial or
                // isInterstitialAvailable finding no ad.
                IsInterstitialLoading = false;
                mInterstitialAd = null;
            }

            @Override
            public void b(a_2 interstitialAd) {
                // Callbacks are attached right after the store because setInterstitialAdCallbacks
                // dereferences mInterstitialAd.
                IsInterstitialLoading = false;
                mInterstitialAd = interstitialAd;
                setInterstitialAdCallbacks();
            }
        });
    }

    private f_2 getAdSize() {
        Display display = _context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Divides pixels by density and truncates, for example 1080 px at density 2.625 gives
        // 411.43, so 411.
        int adWidth = (int) (widthPixels / density);

        return f_2.a(_context, adWidth);
    }

    // Set all InterstitialAd callbacks
    private void setInterstitialAdCallbacks() {
        mInterstitialAd.b(new j_2() {
            @Override
            public void e() {
                // Clearing the field on open makes availability checks report false until a
                // reload, which starts on close or in the error handler below.
                mInterstitialAd = null;
                _adsListener.OnAdOpened();
            }

            @Override
            public void b() {
                _adsListener.OnAdClosed();
                createAndLoadInterstitialAd();
            }

            @Override
            public void c(h1.a_2 adError) {
                // The error handler only reloads; the interstitial gives the listener no failure
                // event, unlike the rewarded ad.
                createAndLoadInterstitialAd();
            }
        });
    }

    // **************************** //
    // *****  --- REWARD ADS ---  ***** //
    // **************************** //
    public void createAndLoadRewardedAd() {
        // Only the loading flag gates this, so rewarded ads still load after removeAds or
        // blockAds.
        if (IsRewardedLoading) {
            return;
        }

        IsRewardedLoading = true;

        e_2 adRequest = new e_2.a_2().c();

        b_2.a(_context, admobAdsConfig.rewardedID, adRequest, new c_2() {
            @Override
            public void a(k_2 loadAdError) {
                IsRewardedLoading = false;
                mRewardedAd = null;
            }

            @Override
            public void b(b_2 rewardedAd) {
                IsRewardedLoading = false;
                mRewardedAd = rewardedAd;
                setRewardedAdCallbacks();
                // Fires after every successful load, including reloads triggered by a close or a
                // show error.
                _adsListener.OnRewardedAdCached();
            }
        });
    }

    private void setRewardedAdCallbacks() {
        mRewardedAd.b(new j_2() {
            @Override
            public void e() {
                mRewardedAd = null;
                _adsListener.OnAdOpened();
            }

            @Override
            public void b() {
                _adsListener.OnAdClosed();
                createAndLoadRewardedAd();
            }

            @Override
            public void c(h1.a_2 adError) {
                _adsListener.OnRewardedAdFailed();
                createAndLoadRewardedAd();
            }

        });
    }

    // **************************** //
    // *****  --- PUBLIC ---  ***** //
    // **************************** //
    public void addAdsListener(AdsListener adsListener) {
        this._adsListener = adsListener;
    }

    /**
     * The request is stored before the checks, so unblockAds can replay it later at the same
     * position even if nothing is shown now.
     */
    public void showBanner(boolean onTop) {
        this.IsBannerVisible = true;
        this.IsLastBannerPosTop = onTop;

        if (IsAdsRemoved || IsAdsBlocked || bannerView == null) {
            return;
        }

        _context.runOnUiThread(() -> {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            // addRule with a subject of 0 removes that rule, so clearing both first leaves exactly
            // one vertical rule; showBanner(false) then showBanner(true) ends with only
            // ALIGN_PARENT_TOP, and CENTER_IN_PARENT from creation stays.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(onTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerView.setLayoutParams(params);
            bannerView.setVisibility(View.VISIBLE);
        });
    }

    public void hideBanner() {
        this.IsBannerVisible = false;

        if (bannerView == null) {
            return;
        }

        // Hiding has no removed or blocked check, so it always works once a banner exists.
        _context.runOnUiThread(() -> bannerView.setVisibility(View.GONE));
    }

    /**
     * Example: the banner is shown at the top, blockAds hides it but keeps IsBannerVisible true,
     * and unblockAds shows it at the top again.
     */
    public void blockAds() {
        this.IsAdsBlocked = true;
        // Keep the requested visibility so unblockAds can show the banner again
        boolean wasVisible = IsBannerVisible;
        this.hideBanner();
        this.IsBannerVisible = wasVisible;
    }

    public void unblockAds() {
        this.IsAdsBlocked = false;
        if (this.IsBannerVisible) this.showBanner(this.IsLastBannerPosTop);
    }

    /**
     * Only the banner is hidden here; an already loaded interstitial is refused by the
     * IsAdsRemoved check in showInterstitial, while rewarded ads are unaffected.
     */
    public void removeAds() {
        IsAdsRemoved = true;
        this.hideBanner();
    }

    public boolean showInterstitial() {
        if (IsAdsRemoved || IsAdsBlocked) {
            return false;
        }

        // When no ad is loaded, the task starts a load and returns false instead of waiting for
        // it.
        FutureTask<Boolean> futureTask = new FutureTask<>(() -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.d(_context);
                return true;
            } else {
                createAndLoadInterstitialAd();
                return false;
            }
        });

        _context.runOnUiThread(futureTask);
        boolean ret = false;

        try {
            // get blocks the calling thread until the UI thread has run the task; any exception
            // leaves ret false.
            ret = futureTask.get();
        } catch (Exception ignored) {
        }

        return ret;
    }

    /**
     * Returns nothing: if no ad is loaded it only starts a load, and the reward lambda reports
     * completion to the listener.
     */
    public void showRewardedAd() {
        _context.runOnUiThread(() -> {
            if (mRewardedAd != null) {

                mRewardedAd.c(_context, rewardItem -> _adsListener.OnRewardedAdCompleted());

            } else {
                createAndLoadRewardedAd();
            }
        });
    }

    /**
     * Besides answering, a false result has the side effect of starting a load.
     */
    public boolean isInterstitialAvailable() {
        if (IsAdsRemoved || IsAdsBlocked) {
            return false;
        }

        FutureTask<Boolean> futureTask = new FutureTask<>(() -> {
            if (mInterstitialAd != null) {
                return true;
            } else {
                createAndLoadInterstitialAd();
                return false;
            }
        });

        _context.runOnUiThread(futureTask);
        boolean ret = false;

        try {
            ret = futureTask.get();
        } catch (Exception ignored) {
        }

        return ret;
    }

    /**
     * Unlike the interstitial check, this ignores the removed and blocked flags.
     */
    public boolean isRewardedAdAvailable() {
        FutureTask<Boolean> futureTask = new FutureTask<>(() -> {
            if (mRewardedAd != null) {
                return true;
            } else {
                createAndLoadRewardedAd();
                return false;
            }
        });

        _context.runOnUiThread(futureTask);
        boolean ret = false;

        try {
            ret = futureTask.get();
        } catch (Exception ignored) {
        }

        return ret;
    }

    /**
     * The defaults apply only when no config has ever been passed in, since a null constructor
     * argument keeps the static one.
     */
    public static class AdmobAdsConfig {
        String bannerID = "YOUR_BANNER_AD_UNIT_ID";
        String interstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        String rewardedID = "YOUR_REWARDED_AD_UNIT_ID";

        public AdmobAdsConfig() {
        }

        public AdmobAdsConfig(String bannerID, String interstitialID, String rewardedID) {
            this.bannerID = bannerID;
            this.interstitialID = interstitialID;
            this.rewardedID = rewardedID;
        }
    }

    public interface AdsListener {
        void OnAdClosed();

        void OnAdOpened();

        void OnRewardedAdCached();

        void OnRewardedAdFailed();

        void OnRewardedAdCompleted();
    }

}
