package com.selrotor.miningpoolmonitor.migration

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Fills the new Stats poolProviderId column from the Wallet with the same
 * address and collects the lastUpdate of Stats rows that have no wallet.
 */
internal class PoolProviderFromWalletTracker(private val realm: DynamicRealm, private val orphanUpdateTimes: MutableList<Long>) : RealmObjectSchema.Function {

    /**
     * Wallets are matched by address alone; the first match supplies the provider.
     */
    override fun apply(obj: DynamicRealmObject) {
        val address = obj.getString("address")
        val wallet = realm.where("Wallet")
                .equalTo("address", address)
                .findFirst()

        var poolProviderId = ""
        // Rows without a wallet get an empty provider. Their lastUpdate is recorded so the caller
        // deletes them after the transform.
        if (wallet == null) {
            orphanUpdateTimes.add(obj.getLong(StatsDb.LAST_UPDATE))
        } else {
            // A wallet with a null provider yields empty, not null.
            poolProviderId = wallet.getString("poolProviderId") ?: ""
        }
        obj.setString("poolProviderId", poolProviderId)
    }
}
