package a1;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing library's client state listener. */
public interface c_2 {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
