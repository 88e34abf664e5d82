package com.selrotor.miningpoolmonitor.migration

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Fills the new Transactions poolProviderId column from the Wallet with
 * the same address; empty when no wallet matches.
 */
internal class WalletPoolProviderBackfill(private val realm: DynamicRealm) : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        val address = obj.getString("address")
        // The first Wallet with the same address wins. The result is empty when none match or the
        // wallet's provider is null.
        val wallet = realm.where("Wallet")
                .equalTo("address", address)
                .findFirst()

        val poolProviderId = wallet?.getString("poolProviderId") ?: ""
        obj.setString("poolProviderId", poolProviderId)
    }
}
