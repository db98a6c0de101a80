package a1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing library's owned purchases response listener. */
public interface g_2 {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
