/*
 * Realm-stored credential linking a pool provider and wallet name to a token, plus an email, a
 * status flag and a creation timestamp. The secondary constructor builds new records. The getters
 * guard against reading from an invalidated managed object. equals and hashCode treat all seven
 * fields as identity. The companion constants give the stored property names as strings.
 */
package com.selrotor.miningpoolmonitor.provider.auth

import io.realm.RealmObject
import java.util.UUID
import proguard.annotation.Keep
import proguard.annotation.KeepClassMembers

@Keep
@KeepClassMembers
open class AuthDb(var updateTime: Long,
             var id: String,
             var poolProviderId: String,
             var walletName: String,
             var email: String,
             var token: String,
             var status: Boolean

) : RealmObject() {



    /**
     * Realm needs a no-argument constructor to create managed instances; all fields start as zero,
     * empty or false.
     */
    constructor() : this(0, "", "", "", "", "", false)

    /**
     * Stamps the current millis, assigns a random UUID id, leaves the email empty and sets status
     * to true.
     */
    constructor(poolProviderId: String,
                walletName: String,
                token: String) : this(System.currentTimeMillis(), UUID.randomUUID().toString(), poolProviderId, walletName, "", token, true)

    /**
     * isValid is false once the record is deleted or its Realm is closed, so these getters return
     * "" instead of reading fields.
     */
    fun getProviderId() = if (isValid) poolProviderId else  ""
    fun getUniqueId() = if (isValid) id else  ""
    fun getWalletCoinName() = if (isValid)    walletName else ""


    override fun toString(): String {
        return "Auth(updateTime=$updateTime, id='$id', poolProviderId='$poolProviderId', walletName='$walletName', email='$email', token='$token', status=$status)"
    }


    /**
     * Records are equal only if all seven fields match, so the same id with a different updateTime
     * counts as unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AuthDb
        if (updateTime != other.updateTime) return false
        if (id != other.id) return false
        if (poolProviderId != other.poolProviderId) return false
        if (walletName != other.walletName) return false
        if (email != other.email) return false
        if (token != other.token) return false
        if (status != other.status) return false
        return true
    }

    /**
     * Uses the same fields as equals, folded with a multiplier of 31, so equal records always hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = updateTime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + poolProviderId.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    companion object {
        /**
         * The other constants match the property names, so queries can name fields without literal
         * strings.
         */
        const val DB_NAME = "Auth"
        const val UPDATE_TIME = "updateTime"
        const val ID = "id"
        const val PROVIDER_ID = "poolProviderId"
        const val WALLET_NAME = "walletName"
        const val EMAIL = "email"
        const val TOKEN = "token"
        const val STATUS = "status"
    }
}
