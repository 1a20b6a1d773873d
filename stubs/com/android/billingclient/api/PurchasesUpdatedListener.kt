// Stands in for Play Billing PurchasesUpdatedListener (not on the classpath) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.android.billingclient.api

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
