package com.android.billingclient.api;

/** Stand-in for the billing library's product details: SKU (c) and price (b). */
public class SkuDetails {
    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String c() {
        return sku;
    }

    public String b() {
        return price;
    }
}
