/*
 * Tests AdsManager through a started AppActivity. It covers banner placement and visibility,
 * interstitial and rewarded availability with the listener callbacks AppActivity logs, blocking
 * versus removing ads, and preference flags read at start-up.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsManagerTest extends AppTestBase {
    /**
     * The game layout is the first child of the content view. The banner sits as the first child
     * of that layout's first child. These paths follow the view tree AdsManager builds and break
     * if that order changes.
     */
    private static ViewGroup gameLayout(AppActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View banner(AppActivity activity) {
        return ((ViewGroup) gameLayout(activity).getChildAt(0)).getChildAt(0);
    }

    private static void assertBannerOnTop(View banner, boolean onTop) {
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // A RelativeLayout rule is set when its getRules() entry is non-zero, so this requires
        // exactly one of top and bottom alignment.
        assertEquals(onTop, rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
        assertEquals(!onTop, rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
    }

    @Test
    public void bannerShowsOnTopOrBottomAndHides() {
        AppActivity activity = start();
        View banner = banner(activity);
        assertEquals(View.GONE, banner.getVisibility());

        activity.adsManager.showBanner(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertBannerOnTop(banner, true);
        // Layout only runs once the main looper idles, so visibility and rules are checked right
        // away but positions only after idle().
        idle();
        assertEquals(0, banner.getTop());
        activity.adsManager.showBanner(false);
        assertBannerOnTop(banner, false);
        idle();
        // Aligned to the bottom, the banner's bottom edge equals the game layout's height.
        assertEquals(gameLayout(activity).getHeight(), banner.getBottom());

        activity.adsManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsAndIsUnavailableUntilReloaded() {
        AppActivity activity = start();
        assertTrue(activity.adsManager.isInterstitialAvailable());

        assertTrue(activity.adsManager.showInterstitial());
        assertFalse(activity.adsManager.isInterstitialAvailable());
        // A second show fails while the first interstitial is out. The reload and the open and
        // close callbacks only arrive after idle().
        assertFalse(activity.adsManager.showInterstitial());
        idle();

        // OnRewardedAdCached comes first because a rewarded ad is cached during start-up. The
        // interstitial itself adds only an open and a close.
        assertEquals(List.of("OnRewardedAdCached", "OnAdOpened", "OnAdClosed"), log("AppActivity"));
        assertTrue(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void rewardedAdShowsCompletesAndReloads() {
        AppActivity activity = start();

        activity.adsManager.showRewardedAd();
        assertFalse(activity.adsManager.isRewardedAdAvailable());
        // The second call, made while no rewarded ad is loaded, adds nothing. The log holds one
        // open, completion and close, then a fresh cache.
        activity.adsManager.showRewardedAd();
        idle();

        assertEquals(List.of("OnRewardedAdCached", "OnAdOpened", "OnRewardedAdCompleted", "OnAdClosed",
                "OnRewardedAdCached"), log("AppActivity"));
        assertTrue(activity.adsManager.isRewardedAdAvailable());
    }

    @Test
    public void blockKeepsTheRequestedBannerAndRemoveHidesItForGood() {
        AppActivity activity = start();
        AdsManager ads = activity.adsManager;
        ads.showBanner(true);

        ads.blockAds();
        assertEquals(View.GONE, banner(activity).getVisibility());
        assertFalse(ads.isInterstitialAvailable());
        assertFalse(ads.showInterstitial());
        ads.unblockAds();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());
        assertBannerOnTop(banner(activity), true);

        // removeAds outlasts unblockAds: afterwards the banner stays hidden and interstitials
        // fail, yet rewarded ads remain available.
        ads.removeAds();
        ads.unblockAds();
        ads.showBanner(false);
        assertEquals(View.GONE, banner(activity).getVisibility());
        assertFalse(ads.showInterstitial());
        assertTrue(ads.isRewardedAdAvailable());
    }

    @Test
    public void storedFlagsStopBannerAndInterstitialsButNotRewardedAds() {
        // Each pass clears the preferences named after AppActivity and stores just one flag before
        // a fresh start, so the flag takes effect only through start-up.
        for (String key : new String[] {"adsState", "adsBlocked"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(AppActivity.class.getName(), 0)
                    .edit().clear().putBoolean(key, true).commit();
            AppActivity activity = start();

            assertFalse(activity.adsManager.isInterstitialAvailable());
            assertTrue(activity.adsManager.isRewardedAdAvailable());

            activity.adsManager.showBanner(true);
            activity.adsManager.unblockAds();
            if (key.equals("adsState")) {
                // With adsState stored, the banner is never added to the game layout. With
                // adsBlocked stored, it is built, and unblockAds shows the requested banner.
                assertEquals(0, gameLayout(activity).getChildCount());
            } else {
                assertEquals(View.VISIBLE, banner(activity).getVisibility());
            }
        }
    }
}
