/*
 * Configures a CryptonoteProvider for the Uspool pool, deriving both the site and the API host
 * from the wallet's coin type name.
 */
package app.provider.uspool

import app.pool.CryptonoteProvider
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import java.util.Locale

class UspoolProvider : CryptonoteProvider() {

    override fun getCoinId(): String {
        return "UspoolProvider"
    }

    override fun getSiteUrl(wallet: WalletDb): String {
        // The type name is lowercased into the host, so "Electroneropulse" gives an
        // electroneropulse host; a null typeName throws here.
        return "http://uspool." + wallet.typeName!!.lowercase(Locale.getDefault()) + ".org"
    }


    override fun getUnits(wallet: WalletDb): Long {
        return 100
    }

    override fun getWalletTypes(): List<WalletTypeDb> {
        return listOf(
            WalletTypeDb("Electronero", false, ""),
            WalletTypeDb(
                "Electroneropulse",
                false,
                ""
            )
        )
    }

    override fun getApiUrl(wallet: WalletDb): String {
        // Same host as getSiteUrl, with port 8117 appended.
        return "http://uspool." + wallet.typeName!!.lowercase(Locale.getDefault()) + ".org:8117"
    }


    override fun getPool(): Pool {
        return Pool("Uspool", "http://uspool.electronero.org");
    }


}
