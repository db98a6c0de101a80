package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing library's product query: the SKUs asked for (the type is not kept). */
public class SkuDetailsParams {
    List<String> skus;

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder b(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public Builder c(String skuType) {
            return this;
        }

        public SkuDetailsParams a() {
            return params;
        }
    }
}
