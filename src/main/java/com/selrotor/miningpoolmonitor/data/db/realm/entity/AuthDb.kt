/*
 * Realm entity storing an authentication token tied to a wallet, along with an update time, email,
 * status flag and optional pool-provider and wallet names. Instances are built empty for Realm,
 * from a WalletDb plus a token, or from the Auth domain object, and are turned back into an Auth
 * through convert. The guarded getters and convert both check isValid, so reading them after the
 * managed row is deleted or its Realm is closed gives empty strings or null.
 */
package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.Auth
import io.realm.RealmObject
import java.util.UUID

open class AuthDb(var updateTime: Long =System.currentTimeMillis(),
                   var id: String = UUID.randomUUID().toString(),
                   var walletId: String,
                   var poolProviderId: String = "",
                   var walletName: String = "",
                   var email: String = "",
                   var token: String,
                   var status: Boolean = true

) : RealmObject() {

    // Empty when the managed object is no longer valid
    val uniqueId: String
        get() = if (isValid) id else ""

    val providerId: String
        get() = if (isValid) poolProviderId else ""

    val walletCoinName: String
        get() = if (isValid) walletName else ""


    /**
     * Realm needs a no-argument constructor; this one sets status to false, while the other
     * constructors set it to true.
     */
    constructor() : this(walletId = "", token = "", status = false)

    constructor(wallet: WalletDb, token: String) : this(walletId = wallet.uniqueId, token = token, status = true)

    /**
     * Auth has no provider or wallet name, so both start empty here and convert does not carry
     * them back.
     */
    constructor(auth: Auth) : this(updateTime = auth.updateTime, id = auth.authId, walletId= auth.walletId,
            poolProviderId ="", walletName = "", email = auth.email, token = auth.token, status = auth.status)


    fun convert(): Auth? {
        return if (this.isValid) Auth(updateTime, id, walletId, email, token, status) else null
    }

    /**
     * Checks for the exact same class first, then compares field by field; hashCode below mixes
     * the same fields with multiplier 31, so equal objects get equal hashes.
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

    override fun toString(): String {
        return "AuthDb(updateTime=$updateTime, id='$id', walletId='$walletId', poolProviderId='$poolProviderId'," +
                " walletName='$walletName', email='$email', token='$token', status=$status)"
    }


    /**
     * Property names as strings for Realm queries; each one must match its field's name exactly,
     * or string-based lookups will miss it.
     */
    companion object {
        const val UPDATE_TIME = "updateTime"
        const val DB_NAME = "Auth"
        const val ID = "id"
        const val WALLET_ID = "walletId"
        const val PROVIDER_ID = "poolProviderId"
        const val WALLET_NAME = "walletName"
        const val EMAIL = "email"
        const val TOKEN = "token"
        const val STATUS = "status"
    }
}
