package a1;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing library's acknowledge response listener. */
public interface b_2 {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
