/*
 * Wraps the Play Billing client for four fixed one-time products and reports results to one
 * BillingListener as integer product codes. The constructor builds the client and starts
 * connecting. Once setup succeeds, three asynchronous queries run: product details, owned
 * purchases and purchase history. Every answer comes back to this same object through the listener
 * interfaces it implements. Product details are cached in skuDetailsMap, and purchaseItem needs
 * them before it can launch a purchase flow. New and owned purchases go through handlePurchase,
 * which maps the SKU to a code and then acknowledges the ad removal or consumes a coin pack, while
 * history only restores the ad removal.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements SkuDetailsResponseListener,
        BillingClientStateListener, PurchasesUpdatedListener, ConsumeResponseListener,
        PurchaseHistoryResponseListener, AcknowledgePurchaseResponseListener, PurchasesResponseListener {
    private static final String TAG = "BillingManager";
    private final AppActivity _context;
    /**
     * Product code passed to OnPurchaseSuccess for the ad removal; it is public and not final, so
     * other code can change what later callbacks report.
     */
    public static int END_REMOVE_ADS = 10;
    public static int PURCHASE_ERROR;
    /**
     * Single receiver of all results; addBillingListener replaces any previous one. Price and
     * error reports skip a null listener, but the success paths call it directly, so it has to be
     * set before purchases or history arrive.
     */
    public BillingListener _billingListener;

    private BillingClient billingClient;
    /**
     * Order matters: index 0 is the ad removal (REMOVE_ADS_INDEX), and each coin pack's index is
     * used to derive its product code in handlePurchase.
     */
    private final List<String> skuList = Arrays.asList("removeads", "buy500coins", "buy1000coins", "buy2000coins");
    /**
     * Filled only by onSkuDetailsResponse, keyed by SKU; purchaseItem can buy only products
     * present here.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    private static final int REMOVE_ADS_INDEX = 0;
    /**
     * Base code for coin packs: skuList index j maps to j + 16, so buy500coins (1) gives 17,
     * buy1000coins (2) gives 18 and buy2000coins (3) gives 19.
     */
    private static final int END_BUY_100_COINS = 17;

    public void addBillingListener(BillingManager.BillingListener billingListener) {
        this._billingListener = billingListener;
    }

    public BillingManager(AppActivity context) {
        this._context = context;
        initBillingClient();
    }

    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(_context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Connecting is asynchronous; nothing is queried until onBillingSetupFinished reports the
        // result.
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only a successful setup triggers the queries; otherwise skuDetailsMap stays empty and
        // every purchaseItem call ends in handleError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            requestSkuDetails();
            requestOwnedPurchases();
            requestPurchaseHistory();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null) {
                // Cleared before refilling, so the map holds only the products from the latest
                // answer; each price is pushed to the listener as its product is stored.
                skuDetailsMap.clear();
                for (SkuDetails details : skuDetailsList) {
                    String sku = details.getSku();
                    String price = details.getPrice();
                    if (_billingListener != null) {
                        _billingListener.OnReceiveProductPrice(sku, price);
                    }
                    skuDetailsMap.put(sku, details);
                }
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.d(TAG, billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                ? ">>> onAcknowledgePurchaseResponse success" : ">>> onAcknowledgePurchaseResponse failed");
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Replays every purchase still owned, so items bought while the app was closed are
            // delivered and then acknowledged or consumed.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d(TAG, billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                ? ">>> onConsumeResponse success" : ">>> onConsumeResponse failed");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // ITEM_ALREADY_OWNED is treated like success so the owned item is still delivered. Any
        // other code, including a user cancelling, or OK with a null list, reports the generic
        // error.
        if ((responseCode == BillingClient.BillingResponseCode.OK
                || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            handleError();
        }
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesHistoryList != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                // Only the ad removal is restored from history, and coin packs are ignored; the
                // first matching record reports END_REMOVE_ADS once and ends the scan.
                ArrayList<String> strings = purchaseHistoryRecord.getSkus();
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(skuList.get(0))) {
                        _billingListener.OnPurchaseSuccess(END_REMOVE_ADS);
                        return;
                    }
                }
            }
        }
    }

    public void purchaseItem(String productId) {
        // Null until onSkuDetailsResponse has stored the product, or for an id not in skuList;
        // both cases end in handleError. The outcome of a launched flow arrives later in
        // onPurchasesUpdated.
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        if (skuDetails != null) {
            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(_context, purchaseParams);
        }
        else {
            handleError();
        }
    }

    private void handleError() {
        if (_billingListener != null) {
            _billingListener.OnErrorReceived("UNABLE_COMPLETE_PURCHASE");
        }
    }

    /**
     * Reports only the first SKU of the purchase found in skuList, then returns; unknown SKUs are
     * ignored. Success is reported before acknowledging or consuming starts, so the listener hears
     * of it however those calls end.
     */
    private void handlePurchase(Purchase purchase) {
        ArrayList<String> strings = purchase.getSkus();
        for (int i = 0; i < strings.size(); i++) {
            String sku = strings.get(i);
            for (int j = 0; j < skuList.size(); j++) {
                if (sku.equals(skuList.get(j))) {
                    if (j == REMOVE_ADS_INDEX) {
                        _billingListener.OnPurchaseSuccess(END_REMOVE_ADS);
                        acknowledgePurchase(purchase);
                    } else {
                        _billingListener.OnPurchaseSuccess(j + END_BUY_100_COINS - 1);
                        consumePurchase(purchase);
                    }
                    return;
                }
            }
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Already acknowledged purchases are skipped, because onQueryPurchasesResponse replays
        // them on every connect; this sends the acknowledgement only once.
        if (purchase.isAcknowledged()) return;
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
    }

    private void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Consuming lets the same coin pack be bought again; the result is only logged in
        // onConsumeResponse.
        billingClient.consumeAsync(consumeParams, this);
    }

    private void requestSkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All four products are requested as one-time in-app items in a single query.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), this);
    }

    private void requestPurchaseHistory() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this);
    }

    private void requestOwnedPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
    }

    public interface BillingListener {
        void OnPurchaseSuccess(int productID);
        void OnErrorReceived(String message);
        void OnReceiveProductPrice(String sku, String price);
    }
}
