package a1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the billing library's product details response listener. */
public interface i_2 {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
