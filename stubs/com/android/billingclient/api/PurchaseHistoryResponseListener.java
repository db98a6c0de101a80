package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing library's purchase history response listener. */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
