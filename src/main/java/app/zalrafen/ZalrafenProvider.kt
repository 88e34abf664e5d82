/*
 * Describes the Zalrafen pool and its seven coins to the PoolProvider base and builds the URLs for
 * each wallet. The account page and API URLs take their coin segment from the lowercased priceTag
 * of the wallet's type. getBaseUrl instead maps type names explicitly. fetchBalance passes an
 * exception to the listener instead of making a request.
 */
package app.zalrafen

import app.coin.NetworkInfoListener
import app.pool.provider.PoolProvider

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool

class ZalrafenProvider : PoolProvider(false) {

    override fun getPool(): Pool {
        return Pool("Zalrafen.io", "https://zalrafen.io")
    }
    override fun getCoinId(): String {
        return "ZalrafenProvider"
    }


    override fun getWalletTypes(): MutableList<WalletTypeDb> {
        return mutableListOf(
                WalletTypeDb("Ellaism",false,"ELLA"),
                WalletTypeDb("Yocoin", false, "YOC"),
                WalletTypeDb("Musicoin", false, "MUSIC"),
                WalletTypeDb("Expanse", false, "EXP"),
                WalletTypeDb("SOILcoin", false, "SOIL"),
                WalletTypeDb("Pirl", false, "PIRL"),
                WalletTypeDb("Ubiq", false, "UBQ")
        )
    }

    override fun getWalletAddress(wallet: WalletDb): String {
        val walletType = wallet.getWalletType()
        return "https://zalrafen.io/${walletType!!.priceTag.toLowerCase()}/account/${wallet.addr}"
    }

    override fun fetchBalance(wallet: WalletDb, networkInfolistener: NetworkInfoListener) {
        networkInfolistener.onError(Exception("Not implemented"))
    }

    override fun getAccountUrl(wallet: WalletDb): String {
        val walletType = wallet.getWalletType()
        return "https://zalrafen.io/api/accounts/${walletType!!.priceTag.toLowerCase()}/${wallet.addr}"
    }

    override fun getBaseUrl(type: WalletTypeDb?): String {
        val addr = when (type?.name) {
            "Expanse" -> "exp"
            "SOILcoin" -> "soil"
            "Pirl" -> "pirl"
            "Yocoin" -> "yoc"
            "Ellaism" -> "ella"
            "Musicoin" -> "music"
            "Ubiq" -> "ubq"
            else -> null
        }
        return "https://zalrafen.io${if (addr == null) "" else "/$addr"}"
    }


}
