package com.android.billingclient.api;

/** Stand-in for the billing library's consume parameters: the purchase token, set by its builder. */
public class ConsumeParams {
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * No check that a token was set, unlike the real builder, which throws without one.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
