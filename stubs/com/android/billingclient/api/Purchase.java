package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the billing library's purchase of one SKU, with its token. */
public class Purchase {
    private final String sku;
    /**
     * A random UUID here, not a token issued by the store.
     */
    private final String purchaseToken = UUID.randomUUID().toString();
    boolean acknowledged;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(List.of(sku));
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
