package a1;

import com.android.billingclient.api.BillingResult;

/** Stand-in for the billing library's consume response listener. */
public interface e_2 {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
