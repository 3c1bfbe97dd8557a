/*
 * Connects to Play Billing and, once setup finishes, checks owned purchases; it also listens for
 * new purchase updates. Both paths meet in onPurchasesUpdated, which looks for a purchased item
 * carrying the premium product. The product-details callback launches the purchase flow for the
 * first product returned. The client is built once per manager with this object as its purchase
 * listener, and startConnection has to have succeeded before a flow can launch.
 */
package billing

import android.content.Context
import app.sync.BillingHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calterel.myphotowatchface.MainActivity

/**
 * The "premium" purchase that removes the ads: restored at start, bought from the info screen.
 * A purchase found is recorded as iap/premium and runs [onPurchased].
 */
class BillingManager(private val activity: MainActivity, private val onPurchased: () -> Any?) :
    PurchasesUpdatedListener, PurchasesResponseListener {

    val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = BillingHelper(this@BillingManager).queryPurchasesAsync(result)

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Purchases restored at start go through the same check as live updates.
     */
    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) =
        onPurchasesUpdated(result, purchases)

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK code, a cancelled purchase included, leaves the stored flag as it was.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // A null list counts as empty, and a pending purchase is not PURCHASED, so it grants
        // nothing.
        val premium = purchases.orEmpty().any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && "premium" in it.products
        }
        if (!premium) return
        // The flag is written asynchronously by apply, and this class never sets it back to false.
        activity.getSharedPreferences("iap", Context.MODE_PRIVATE).edit().putBoolean("premium", true).apply()
        // Billing callbacks can arrive off the main thread, so onPurchased is posted to the UI
        // thread.
        activity.runOnUiThread { onPurchased() }
    }

    /** The premium product's details from the store: the purchase flow starts; an error buys nothing. */
    fun onProductDetailsResponse(activity: MainActivity, billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) return
        // Only the first product returned is offered in the flow.
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsList[0]).build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product)).build())
    }
}
