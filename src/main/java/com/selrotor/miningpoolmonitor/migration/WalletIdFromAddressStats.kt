package com.selrotor.miningpoolmonitor.migration

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Same (address, poolProviderId) lookup as WalletIdFromAddress, written into Stats' walletId. It
 * is empty when no wallet matches or the id is null.
 */
internal class WalletIdFromAddressStats(private val realm: DynamicRealm) : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        val poolProviderId = obj.getString("poolProviderId")
        val address = obj.getString("address")

        val wallets = realm.where("Wallet")?.apply {
            equalTo("address", address)
            and()
            equalTo("poolProviderId", poolProviderId)
        }?.findAll()

        val walletId = if (wallets.isNullOrEmpty()) {
            ""
        } else {
            wallets.first()?.getString("id") ?: ""
        }
        obj.setString(StatsDb.WALLET_ID, walletId)
    }
}
