/*
 * Unlike the library's, build() here accepts a missing purchase token.
 */
package com.android.billingclient.api;

/** Stand-in for the billing library's acknowledge parameters: the purchase token, set by its builder. */
public class AcknowledgePurchaseParams {
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
