/*
 * Tests BillingManager against the billing client. Each test fills in its products, owned
 * purchases and purchase outcome before start(), because start-up already queries them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import org.junit.Test;

public class BillingManagerTest extends AppTestBase {
    /**
     * Keeps AppActivity's callback lines, which begin with "On", but drops the OnRewardedAdCached
     * that the ads side logs at start-up.
     */
    private static List<String> billingEvents() {
        List<String> events = log("AppActivity");
        events.removeIf(event -> !event.startsWith("On") || event.equals("OnRewardedAdCached"));
        return events;
    }

    @Test
    public void storeProductsReportTheirPrices() {
        // Prices are reported in the order the SKUs were put in, since products is a
        // LinkedHashMap.
        BillingClient.products.put("removeads", "1.99 EUR");
        BillingClient.products.put("buy1000coins", "0.99 EUR");
        start();

        assertEquals(List.of("OnReceiveProductPrice removeads 1.99 EUR",
                "OnReceiveProductPrice buy1000coins 0.99 EUR"), billingEvents());
    }

    @Test
    public void buyingRemoveAdsIsAcknowledgedAndRemovesAds() {
        BillingClient.products.put("removeads", "1.99 EUR");
        BillingClient.purchasesGoThrough = true;
        AppActivity activity = start();

        activity.billingManager.purchaseItem("removeads");
        idle();

        // removeads reports id 10 and is then acknowledged and kept rather than consumed.
        // Interstitials are unavailable afterwards, so 10 is the id AppActivity turns into
        // removeAds.
        assertTrue(billingEvents().contains("OnPurchaseSuccess 10"));
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
        assertTrue(log("BillingManager").contains(">>> onAcknowledgePurchaseResponse success"));
        assertFalse(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void buyingCoinsIsConsumed() {
        BillingClient.products.put("buy1000coins", "0.99 EUR");
        BillingClient.purchasesGoThrough = true;
        AppActivity activity = start();

        activity.billingManager.purchaseItem("buy1000coins");
        idle();

        // Coins report id 18 and are consumed, which empties owned, and ads stay on.
        assertTrue(billingEvents().contains("OnPurchaseSuccess 18"));
        assertTrue(BillingClient.owned.isEmpty());
        assertTrue(log("BillingManager").contains(">>> onConsumeResponse success"));
        assertTrue(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void ownedPurchasesAreRestoredFromOwnedAndHistoryAtStart() {
        // Placed before start so the restore step at start-up finds them through both the
        // owned-purchases query and the history query.
        BillingClient.owned.add(new Purchase("removeads"));
        BillingClient.owned.add(new Purchase("buy500coins"));
        AppActivity activity = start();

        // Owned: remove ads acknowledged, coins consumed; history: remove ads only.
        assertEquals(List.of("OnPurchaseSuccess 10", "OnPurchaseSuccess 17", "OnPurchaseSuccess 10"),
                billingEvents());
        // Only the acknowledged removeads purchase is still owned.
        assertEquals(1, BillingClient.owned.size());
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
        assertFalse(activity.adsManager.isInterstitialAvailable());
    }

    @Test
    public void unknownProductAndCancelledPurchaseReportAnError() {
        BillingClient.products.put("removeads", "1.99 EUR");
        AppActivity activity = start();

        // An SKU with no known price and a purchase that does not go through both end in
        // UNABLE_COMPLETE_PURCHASE, in call order, and nothing becomes owned.
        activity.billingManager.purchaseItem("buy2000coins");
        activity.billingManager.purchaseItem("removeads");
        idle();

        assertEquals(List.of("OnReceiveProductPrice removeads 1.99 EUR",
                "OnErrorReceived UNABLE_COMPLETE_PURCHASE", "OnErrorReceived UNABLE_COMPLETE_PURCHASE"),
                billingEvents());
        assertTrue(BillingClient.owned.isEmpty());
    }
}
