package com.android.billingclient.api;

/** Stand-in for the billing library's client state listener. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
