/*
 * Wraps the Play Billing client for subscriptions, turning its callbacks into suspend functions
 * and publishing connection state, SKU details and active purchases through LiveData. Each public
 * billing call first goes through getBillingClient, which reuses a ready client or builds a new
 * connection and, on success, prefetches SKU details and purchase history before storing it. The
 * purchase list is replaced from two places: the client's purchases-updated listener and
 * updateSubsPurchasesFromCache, which also acknowledges purchases. Per-purchase items for on-hold
 * handling are handed to the SubscriptionStore given at construction, which owns that state.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItem
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.util.ContinuationUtilsKt.resumeIfActive

internal class SubscriptionManager(val context: Context,
                                   private val subscriptionErrorHandler: SubscriptionStore
) {
    @Volatile private var billingClient: BillingClient? = null
    private val _isConnected = MutableLiveData<Boolean>()
    val isConnected: LiveData<Boolean>
        get() = _isConnected
    /**
     * Starts as an empty list so observers get a value before any purchase query has run.
     */
    private val _purchasesLiveData = MutableLiveData<List<Purchase>>().apply { value = emptyList() }
    val purchasesLiveData: LiveData<List<Purchase>>
        get() = _purchasesLiveData
    private val _skuDetailsLiveData = MutableLiveData<List<SkuDetails>>()
    val skuDetailsLiveData: LiveData<List<SkuDetails>>
        get() = _skuDetailsLiveData

    /**
     * Mirrors the latest purchase list; it is cleared and refilled, never appended to across
     * updates.
     */
    private val _purchases = mutableListOf<Purchase>()
    val purchases: List<Purchase>
        get() = _purchases

    // purchases which are on hold
    val subscriptionItems: List<SubscriptionItem>
        get() = subscriptionErrorHandler.getOnHoldPurchases()

    /**
     * Reuses the stored client only while isReady is true; otherwise, for example on the first
     * call when the field is null, it ends any old client and connects again. The field is
     * assigned only after the SKU and history prefetches finish, so isConnected turns true only
     * after that.
     */
    private suspend fun getBillingClient(): BillingClient? {
        if (this.billingClient?.isReady == true) {
            return this.billingClient
        }
        // A disconnected client is shut down before being replaced, so no two clients stay open.
        this.billingClient?.endConnection()

        val billingClient = connectBillingService()
        if (billingClient == null) {
            this.billingClient = null
            // The field was just cleared, so this always posts false.
            this._isConnected.postValue(this.billingClient != null)
            return this.billingClient
        }

        // prefetch SKU details
        val skuDetails = querySkuDetailsAsync(billingClient)
        _skuDetailsLiveData.postValue(skuDetails)

        // The history result is only logged and is not stored anywhere.
        val history = queryPurchaseHistoryAsync(billingClient, BillingClient.SkuType.SUBS)
        log("queryPurchaseHistoryAsync. history: $history")

        this.billingClient = billingClient
        this._isConnected.postValue(this.billingClient != null)
        return this.billingClient
    }

    // logging
    private fun log(s: String) {
        // DEBUG is a constant false, so as written log calls emit nothing.
        if (DEBUG) {
            Log.d("SubscriptionManager", s)
        }
    }

    /**
     * Only PURCHASED, not yet acknowledged purchases reach the acknowledge call.
     * acknowledgePurchase reports through a callback, so this returns before the acknowledgements
     * finish and their results are only logged.
     */
    private suspend fun acknowledgeNonConsumablePurchasesAsync(billingClient: BillingClient, purchases: List<Purchase>) {
        withContext(Dispatchers.IO) {
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    log("acknowledgePurchase ${purchase.orderId}")
                    val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(params) { billingResult ->
                        logAcknowledgeResult(billingResult)
                    }
                }
            }
        }
    }

    private fun logAcknowledgeResult(billingResult: BillingResult) {
        log(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            "acknowledgePurchase response is OK"
        else "acknowledgePurchase response is ${billingResult.responseCode}, debug: ${billingResult.debugMessage}")
    }

    // go online
    private suspend fun connectBillingService(): BillingClient? = suspendCancellableCoroutine { cont ->
        val billingClient = BillingClient.newBuilder(context)
            .setListener { billingResult, purchases ->
                // this is for new purchases and purchases which happened on other devices
                if (purchases == null) return@setListener
                log("connectBillingService. setListener. billingResult: ${billingResult.responseCode} ${billingResult.debugMessage} purchases: $purchases")
                // Only an OK result changes state; pending purchases are filtered out and the
                // remaining list replaces the previous one.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val completedPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    this._purchases.clear()
                    this._purchases.addAll(completedPurchases)
                    this._purchasesLiveData.postValue(completedPurchases)
                } else {
                    // Every error branch is empty, so a cancelled or failed purchase leaves the
                    // purchase list unchanged.
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            // Handle an error caused by a user cancelling the purchase flow.
                        }
                        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                            // reuse it. check purchases
                        }
                        else -> {
                            // Handle any other error codes.
                        }
                    }
                }
            }
            .enablePendingPurchases()
            .build()

        // The continuation is resumed with the client on a successful setup and with null
        // otherwise, both through resumeIfActive.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                log("connectBillingService.onBillingSetupFinished. ${billingResult.responseCode} ${billingResult.debugMessage}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    log("connectBillingService.onBillingSetupFinished $billingClient")
                    resumeIfActive(cont, billingClient)
                } else {
                    // A failed client is ended before resuming with null, so getBillingClient
                    // drops it and posts false.
                    billingClient.endConnection()
                    resumeIfActive(cont, null)
                }
            }
            // This can also run after setup already succeeded; ending the client then makes
            // isReady false, so the next getBillingClient call reconnects.
            override fun onBillingServiceDisconnected() {
                // The connection is restarted on the next request to the billing client.
                log("connectBillingService.onBillingServiceDisconnected")
                billingClient.endConnection()
                resumeIfActive(cont, null)
            }
        })
    }

    /**
     * The listener ignores the billing result and passes on whatever list arrives, which may be
     * null.
     */
    private suspend fun queryPurchaseHistoryAsync(billingClient: BillingClient, skuType: String): List<PurchaseHistoryRecord>? =
            suspendCancellableCoroutine { cont ->
                billingClient.queryPurchaseHistoryAsync(skuType, PurchaseHistoryListener(cont))
            }

    /**
     * The default list holds the single SKU used by the prefetch in getBillingClient.
     */
    private suspend fun querySkuDetailsAsync(billingClient: BillingClient, skus: List<String> = listOf("subscription.general.month")): List<SkuDetails> =
            suspendCancellableCoroutine { cont ->
                val params = SkuDetailsParams
                        .newBuilder()
                        .setSkusList(skus)
                        .setType(BillingClient.SkuType.SUBS)
                        .build()
                billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                    // Process the result.
                    log("network querySkuDetailsAsync. ${billingResult.responseCode} ${billingResult.debugMessage} $skuDetailsList")
                    val skuDetails = when {
                        // A failed query and a query with no matches both give an empty list, so
                        // callers cannot tell them apart.
                        billingResult.responseCode == BillingClient.BillingResponseCode.OK -> skuDetailsList ?: emptyList()
                        else -> emptyList()
                    }
                    resumeIfActive(cont, skuDetails)
                }
            }

    /**
     * Clears the on-hold items kept by the store; purchases held here are not touched.
     */
    fun resetSubscriptionErrors() {
        subscriptionErrorHandler.removeOnHoldPurchases()
    }

    /**
     * Returns BILLING_UNAVAILABLE when there is no client, subscriptions are unsupported or no
     * details exist for the SKU; otherwise returns the launch code. The purchase outcome arrives
     * later through the listener set in connectBillingService.
     */
    suspend fun subscribe(activity: Activity, sku: String): Int {
        val billingClient = getBillingClient() ?: return BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
        // Check subscriptions.
        val featureSubscriptionsResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (featureSubscriptionsResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // looks like subscriptions are not supported on user's device
            return BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
        }

        // subscriptions are supported
        val skuDetails=
                _skuDetailsLiveData.value?.firstOrNull {  it.sku == sku }
                    ?: run {
                        // The cached details are tried first. If the SKU is missing, for example
                        // "x" while the cache holds only the default monthly SKU, only ["x"] is
                        // queried and the posted list becomes just that result, dropping the
                        // cached entry.
                        val skuDetailsList = querySkuDetailsAsync(billingClient, listOf(sku))
                        _skuDetailsLiveData.postValue(skuDetailsList)
                        // Because run is inline, this return leaves subscribe itself and not just
                        // the lambda.
                        skuDetailsList.firstOrNull {  it.sku == sku } ?:
                                // no sku details for subscription
                                return BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                    }

        // launch subscription flow
        val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        val code = billingClient.launchBillingFlow(activity, billingFlowParams).responseCode
        log("Subscribe. code: $code")
        return code
    }

    /**
     * With no client the purchase list falls back to empty, so the purchases are cleared and the
     * store is updated with an empty list.
     */
    suspend fun updateSubsPurchasesFromCache() {
        val billingClient = getBillingClient()
        val subsResult = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        log("updateSubsPurchasesFromCache queryPurchases ${subsResult?.responseCode} ${subsResult?.purchasesList}")
        val allSubsPurchases = subsResult?.purchasesList ?: emptyList()
        // Only PURCHASED entries are acknowledged and kept as active purchases.
        val activeSubsPurchases = allSubsPurchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (billingClient != null) {
            acknowledgeNonConsumablePurchasesAsync(billingClient, activeSubsPurchases)
        }
        _purchases.clear()
        _purchases.addAll(activeSubsPurchases)
        _purchasesLiveData.postValue(_purchases)

        // on hold notifications
        val onHoldPurchases = allSubsPurchases.map { SubscriptionItem.fromPurchase(it) }
        subscriptionErrorHandler.updateOnHoldPurchases(onHoldPurchases)
    }

    /**
     * Adapts the history callback to a continuation so queryPurchaseHistoryAsync can suspend on
     * it.
     */
    private class PurchaseHistoryListener(private val cont: CancellableContinuation<List<PurchaseHistoryRecord>?>) : PurchaseHistoryResponseListener {

        override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: MutableList<PurchaseHistoryRecord>?) {
            resumeIfActive(cont, purchaseHistoryRecordList)
        }
    }

    companion object {
        /**
         * Keeps the log helper silent.
         */
        private val DEBUG = false
    }


}
