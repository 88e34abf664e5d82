package com.selrotor.miningpoolmonitor.migration

import com.selrotor.miningpoolmonitor.core.ProviderRegistry
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.provider.providers.oep.ethereum.Ethereum

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

import java.util.Locale
import java.util.UUID

/**
 * Replaces the old `walletType` string of a Wallet with a new WalletType
 * object matched against the wallet types of the wallet's provider.
 */
internal class WalletTypeResolver(private val realm: DynamicRealm) : RealmObjectSchema.Function {

    override fun apply(obj: DynamicRealmObject) {
        val walletType = obj.getString("walletType")
        // "solo" is compared ignoring case. Only a matched provider type keeps this flag; the
        // fallback below always stores false.
        val isSolo = walletType.equals("solo", true)
        val poolProviderId = obj.getString("poolProviderId")

        val provider = ProviderRegistry.find(poolProviderId)

        if (provider != null) {
            var wType: WalletTypeDb? = null
            val walletTypes = provider.walletTypes
            // Ethereum wallets always map to the type named "Ethereum Classic", whatever
            // walletType held.
            if (provider is Ethereum) {
                for (item in walletTypes) {
                    if (item.name == "Ethereum Classic") {
                        wType = item
                        break
                    }
                }
            } else {
                for (item in walletTypes) {

                    // "music" maps to musicoin. Otherwise the stored string must contain the type
                    // name, lower-cased, e.g. "ZCash Solo" contains "zcash". The first match in
                    // provider order wins.
                    val i = walletType.equals("music", true) && item.name.equals("musicoin", true)
                    val j = walletType.lowercase(Locale.getDefault()).contains(item.name.lowercase(Locale.getDefault()))

                    if (i || j) {
                        wType = item
                        break
                    }
                }
            }

            if (wType != null) {
                val type = realm.createObject("WalletType", UUID.randomUUID().toString())
                type.set("name", wType.name)
                type.set("isSolo", isSolo)
                type.set("priceTag", wType.priceTag)
                obj.set("type", type)
            } else {
                // An unmatched non-empty string gets its own WalletType, using the string as both
                // name and priceTag. An empty string leaves type null.
                if (walletType.isNotEmpty()) {
                    val type = realm.createObject("WalletType", UUID.randomUUID().toString())
                    type.set("name", walletType)
                    type.set("isSolo", false)
                    type.set("priceTag", walletType)
                    obj.set("type", type)
                }
            }
        }
    }
}
