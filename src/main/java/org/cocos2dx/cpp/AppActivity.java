/*
 * Builds the ads, billing and analytics managers in onCreate and receives their callbacks. Most
 * callbacks only write a line under the AppActivity tag. The one with an effect is a completed
 * purchase of BillingManager.END_REMOVE_ADS, which turns ads off through adsManager.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

/**
 * The launcher activity. It creates the ads, billing and analytics managers, which the game's
 * native side reaches through these fields, and listens to them and to GameActivity.
 */
public class AppActivity extends GameActivity implements AdsManager.AdsListener,
        BillingManager.BillingListener, GameActivity.GameListener {
    private static final String TAG = "AppActivity";

    /**
     * Placeholder analytics key, used until the real key is set here.
     */
    static final String ANALYTICS_KEY = "YOUR_ANALYTICS_KEY";

    public AdsManager adsManager;
    public BillingManager billingManager;
    public AnalyticsManager analyticsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The managers are created only after super.onCreate and runInitialSetup have run, so
        // GameActivity's setup has already happened when mResizeLayout is handed to AdsManager.
        runInitialSetup();
        addGameListener(this);

        adsManager = new AdsManager(this, mResizeLayout, null);
        adsManager.addAdsListener(this);

        billingManager = new BillingManager(this);
        billingManager.addBillingListener(this);

        analyticsManager = new AnalyticsManager(this, ANALYTICS_KEY);
    }

    // Ads
    @Override
    public void OnAdClosed() {
        Log.d(TAG, "OnAdClosed");
    }

    @Override
    public void OnAdOpened() {
        Log.d(TAG, "OnAdOpened");
    }

    @Override
    public void OnRewardedAdCached() {
        Log.d(TAG, "OnRewardedAdCached");
    }

    @Override
    public void OnRewardedAdFailed() {
        Log.d(TAG, "OnRewardedAdFailed");
    }

    @Override
    public void OnRewardedAdCompleted() {
        Log.d(TAG, "OnRewardedAdCompleted");
    }

    // Billing
    @Override
    public void OnPurchaseSuccess(int productID) {
        Log.d(TAG, "OnPurchaseSuccess " + productID);
        // Only the remove-ads product changes state here. In BillingManagerTest it logs as 10 and
        // is followed by ads going away, while coin products, such as 18, only reach the log.
        if (productID == BillingManager.END_REMOVE_ADS) {
            adsManager.removeAds();
        }
    }

    @Override
    public void OnErrorReceived(String message) {
        Log.d(TAG, "OnErrorReceived " + message);
    }

    @Override
    public void OnReceiveProductPrice(String sku, String price) {
        Log.d(TAG, "OnReceiveProductPrice " + sku + " " + price);
    }

    // Play Games
    @Override
    public void OnGoogleServicesConnected() {
        // Runs once Play Games sign-in completes. GameActivityTest looks for this exact log line
        // to tell that sign-in connected.
        Log.d(TAG, "OnGoogleServicesConnected");
    }
}
