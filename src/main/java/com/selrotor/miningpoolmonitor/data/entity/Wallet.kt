/*
 * Holds one monitored wallet and derives its display values, with labels falling back to defaults
 * when its type is null.
 */
package com.selrotor.miningpoolmonitor.data.entity

import android.text.TextUtils

data class Wallet(var id: String,
                  var active:Boolean=true,
                  var name:String="",
                  var address: String,
                  @get:JvmName("getWalletTypeName")
                  var walletType:String="",
                  var type: WalletType?,
                  var poolProviderId: String,
                  var creationTimestamp: Long) {


    /**
     * The unit label comes from the wallet's type and defaults to h/s when no type is set.
     */
    val extLabel: String
        get() = if (type != null) type!!.extLabel else "h/s"

    val typeName: String
        get() = if (type != null) type!!.name else ""
    val uniqueId: String
        get() = id

    /**
     * This getter takes the JVM name that walletType would otherwise get, so walletType's own
     * getter is renamed to getWalletTypeName.
     */
    @get:JvmName("getWalletType")
    val walletTypeObject: WalletType?
        get() = type

    fun isActive():Boolean = active

    // Falls back to the address, shortened to its first 6 and last 5 characters when long
    fun nameFormatted(): String {
        var name = name

        if (TextUtils.isEmpty(this.name)) {
            // A 20-character address becomes 6 + 1 + 5 = 12 characters, while an address of 15 or
            // fewer characters stays whole.
            if (this.address.length > 15) {
                val first = address.substring(0, 6)
                val second = address.substring(address.length - 5, address.length)
                name = "$first…$second"
            } else {
                name = address
            }
        }
        return name
    }


}
