package app.verification

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb

/**
 * Tells the add-wallet wizard what a submitted wallet is against the stored ones.
 */
object WalletVerification {

    enum class Result {
        // Not stored yet: added.
        NEW,
        // An edit that changed the pool, coin or address of a wallet with stats: the old stats are
        // dropped.
        RENEW,
        // Any other edit: the wallet is replaced, its stats kept.
        CHANGED,
        // The same pool, coin and address is stored already (for an edit: under another id, or
        // nothing changed).
        DUPLICATED
    }

    fun verify(editing: Boolean, hasStats: Boolean, wallet: WalletDb, wallets: List<WalletDb>): Result {
        val same = wallets.filter {
            it.addr == wallet.addr && it.providerId == wallet.providerId && it.typeName == wallet.typeName
        }
        if (!editing) return if (same.isEmpty()) Result.NEW else Result.DUPLICATED
        if (same.any { it.uniqueId != wallet.uniqueId }) return Result.DUPLICATED
        val old = same.firstOrNull() ?: return if (hasStats) Result.RENEW else Result.CHANGED
        return if (old.name == wallet.name) Result.DUPLICATED else Result.CHANGED
    }
}
