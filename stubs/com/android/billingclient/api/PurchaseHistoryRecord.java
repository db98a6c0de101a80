package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for the billing library's purchase history record: the SKUs bought. */
public class PurchaseHistoryRecord {
    private final ArrayList<String> skus;

    PurchaseHistoryRecord(ArrayList<String> skus) {
        this.skus = skus;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }
}
