/*
 * Describes a monitored wallet by its address, pool provider and optional WalletType, from which
 * it takes a hashrate label and type name, and gives a display name.
 */
package com.selrotor.miningpoolmonitor.data.db.entity

import android.text.TextUtils
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
data class Wallet(var id: String,
                  var active: Boolean = true,
                  var name: String = "",
                  var address: String,
                  var walletType: String = "",
                  var type: WalletType?,
                  var poolProviderId: String) {

    /**
     * Without a type, the label falls back to "h/s".
     */
    val extLabel: String
        get() = if (type != null && type!!.extLabel != null) type!!.extLabel else "h/s"

    val typeName: String
        get() = if (type != null && type!!.name != null) type!!.name else ""

    // Falls back to a shortened address when no name is set
    fun name(): String {
        return if (TextUtils.isEmpty(name)) if (address.length > 15)
            // An unnamed wallet with a 20-character address shows its first 6 characters, an
            // ellipsis and its last 5, 12 characters in all.
            address.substring(0, 6) + '\u2026'.toString() + address.substring(
                address.length - 5, address.length)
        else
            address
        else
            name
    }

}
