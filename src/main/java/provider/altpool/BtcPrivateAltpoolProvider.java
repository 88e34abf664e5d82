/*
 * Narrows the shared provider to a single coin. It reuses the URL building, worker stats fetching
 * and balance routing of AltpoolProvider, and replaces only the pool shown, the provider id and
 * the wallet types offered.
 */
package provider.altpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BtcPrivateAltpoolProvider extends AltpoolProvider {
   @Override
   public Pool getPool() {
      return new Pool("BTCPrivate", "http://btcprivate.pro");
   }

   @Override
   public String getCoinId() {
      return "btcprivateAltpoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // Its type name is not in isStandardCoin's list, so stats come from fetchWorkerStats, and
      // getBaseUrl returns the separate-site address directly.
      return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Bitcoin Private", false, "BTCP"), new WalletTypeDb("Bitcoin Private", true, "BTCP")});
   }
}
