package com.android.billingclient.api;

import a1.b_2;
import a1.c_2;
import a1.d_2;
import a1.e_2;
import a1.f_2;
import a1.g_2;
import a1.h_2;
import a1.i_2;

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
    public static final Map<String, String> products = new LinkedHashMap<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static boolean purchasesGoThrough;

    private final h_2 purchasesUpdatedListener;

    private BillingClient(h_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder d(Context context) {
        return new Builder();
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void h(c_2 listener) {
        answer(() -> listener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void g(SkuDetailsParams params, i_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (products.containsKey(sku)) {
                details.add(new SkuDetails(sku, products.get(sku)));
            }
        }
        answer(() -> listener.onSkuDetailsResponse(new BillingResult(0), details));
    }

    public void f(String skuType, g_2 listener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        answer(() -> listener.onQueryPurchasesResponse(new BillingResult(0), purchases));
    }

    public void e(String skuType, f_2 listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : owned) {
            records.add(new PurchaseHistoryRecord(purchase.d()));
        }
        answer(() -> listener.onPurchaseHistoryResponse(new BillingResult(0), records));
    }

    public void c(Activity activity, BillingFlowParams params) {
        if (!purchasesGoThrough) {
            answer(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(1), null));
            return;
        }
        Purchase purchase = new Purchase(params.skuDetails.c());
        owned.add(purchase);
        answer(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(0),
                Collections.singletonList(purchase)));
    }

    public void a(a1.a_2 params, b_2 listener) {
        for (Purchase purchase : owned) {
            if (purchase.b().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        answer(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    public void b(d_2 params, e_2 listener) {
        owned.removeIf(purchase -> purchase.b().equals(params.purchaseToken));
        answer(() -> listener.onConsumeResponse(new BillingResult(0), params.purchaseToken));
    }

    public static class Builder {
        private h_2 listener;

        public Builder b() {
            return this;
        }

        public Builder c(h_2 listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(listener);
        }
    }
}
