package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing library's client: a store that answers unpaid. Its products (SKU to
 * price), its owned purchases and whether a purchase goes through are set by a test's own calls
 * only. Every answer arrives later on the main looper.
 */
public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static final Map<String, String> products = new LinkedHashMap<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static boolean purchasesGoThrough;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always finishes with OK here, where the library can report a failed connection.
        answer(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (products.containsKey(sku)) {
                details.add(new SkuDetails(sku, products.get(sku)));
            }
        }
        answer(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * The SKU type is ignored and every owned purchase is returned, where the library filters by
     * type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        answer(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    /**
     * History is built from what is owned now, so a consumed purchase drops out of it; the
     * library's history still lists consumed purchases.
     */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : owned) {
            records.add(new PurchaseHistoryRecord(purchase.getSkus()));
        }
        answer(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!purchasesGoThrough) {
            answer(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
            return;
        }
        Purchase purchase = new Purchase(params.skuDetails.getSku());
        owned.add(purchase);
        answer(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                Collections.singletonList(purchase)));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        answer(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        answer(() -> listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * This does nothing here, whereas the library's build() throws unless pending purchases
         * were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
