package org.cocos2dx.cpp;

import a1.a_2;
import a1.b_2;
import a1.c_2;
import a1.d_2;
import a1.e_2;
import a1.f_2;
import a1.g_2;
import a1.h_2;
import a1.i_2;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements i_2,
        c_2, h_2, e_2, f_2, b_2, g_2 {
    private static final String TAG = "BillingManager";
    private final AppActivity _context;
    public static int END_REMOVE_ADS = 10;
    public static int PURCHASE_ERROR;
    public BillingListener _billingListener;

    private BillingClient billingClient;
    private final List<String> skuList = Arrays.asList("removeads", "buy500coins", "buy1000coins", "buy2000coins");
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    private static final int REMOVE_ADS_INDEX = 0;
    private static final int END_BUY_100_COINS = 17;

    public void addBillingListener(BillingManager.BillingListener billingListener) {
        this._billingListener = billingListener;
    }

    public BillingManager(AppActivity context) {
        this._context = context;
        initBillingClient();
    }

    private void initBillingClient() {
        billingClient = BillingClient.d(_context)
                .b()
                .c(this)
                .a();
        billingClient.h(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.a() == 0) {
            requestSkuDetails();
            requestOwnedPurchases();
            requestPurchaseHistory();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.a() == 0) {
            if (skuDetailsList != null) {
                skuDetailsMap.clear();
                for (SkuDetails details : skuDetailsList) {
                    String sku = details.c();
                    String price = details.b();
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
        Log.d(TAG, billingResult.a() == 0 ? ">>> onAcknowledgePurchaseResponse success" : ">>> onAcknowledgePurchaseResponse failed");
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.a() == 0) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d(TAG, billingResult.a() == 0 ? ">>> onConsumeResponse success" : ">>> onConsumeResponse failed");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a();
        // 0 = OK, 7 = item already owned
        if ((responseCode == 0 || responseCode == 7) && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            handleError();
        }
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesHistoryList) {
        if (billingResult.a() == 0 && purchasesHistoryList != null) {
            for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistoryList) {
                ArrayList<String> strings = purchaseHistoryRecord.d();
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
        SkuDetails skuDetails = skuDetailsMap.get(productId);
        if (skuDetails != null) {
            BillingFlowParams purchaseParams = BillingFlowParams.b()
                    .b(skuDetails)
                    .a();
            billingClient.c(_context, purchaseParams);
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

    private void handlePurchase(Purchase purchase) {
        ArrayList<String> strings = purchase.d();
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
        if (purchase.e()) return;
        a_2 acknowledgePurchaseParams = a_2.b()
                .b(purchase.b())
                .a();
        billingClient.a(acknowledgePurchaseParams, this);
    }

    private void consumePurchase(Purchase purchase) {
        d_2 consumeParams = d_2.b()
                .b(purchase.b())
                .a();
        billingClient.b(consumeParams, this);
    }

    private void requestSkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.c();
        params.b(skuList).c("inapp");
        billingClient.g(params.a(), this);
    }

    private void requestPurchaseHistory() {
        billingClient.e("inapp", this);
    }

    private void requestOwnedPurchases() {
        billingClient.f("inapp", this);
    }

    public interface BillingListener {
        void OnPurchaseSuccess(int productID);
        void OnErrorReceived(String message);
        void OnReceiveProductPrice(String sku, String price);
    }
}
