// Stands in for Play Billing Purchase (not on the classpath) (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.android.billingclient.api

class Purchase
