package a1;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing library's purchases updated listener. */
public interface h_2 {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
