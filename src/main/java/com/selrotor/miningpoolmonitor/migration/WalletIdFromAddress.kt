package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Resolve each Transactions row's new `walletId` from the Wallet with the
 * same `(address, poolProviderId)` pair.
 *
 * If no wallet matches, the row keeps an empty `walletId`.
 */
internal class WalletIdFromAddress(private val realm: DynamicRealm) : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        val poolProviderId = obj.getString("poolProviderId")
        val address = obj.getString("address")

        // Both address and poolProviderId must match. When several wallets match, the first
        // result's id is taken.
        val wallets = realm.where("Wallet")?.apply {
            equalTo("address", address)
            and()
            equalTo("poolProviderId", poolProviderId)
        }?.findAll()

        // Empty when no wallet matches or the matching wallet's id is null, so the column never
        // holds null from here.
        val walletId = if (wallets.isNullOrEmpty()) {
            ""
        } else {
            wallets.first()?.getString("id") ?: ""
        }
        obj.setString("walletId", walletId)
    }
}
