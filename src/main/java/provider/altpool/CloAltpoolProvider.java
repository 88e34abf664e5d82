/*
 * Restricts AltpoolProvider to one coin, replacing only the pool name, the provider id and the
 * wallet types. URL building and request routing stay inherited.
 */
package provider.altpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CloAltpoolProvider extends AltpoolProvider {
   @Override
   public Pool getPool() {
      return new Pool("CLOpool.pro", "http://clopool.pro");
   }

   @Override
   public String getCoinId() {
      return "CloPoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // This type name is in isStandardCoin's list, so balance and stats requests for it go
      // through PoolProvider rather than fetchWorkerStats.
      return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Callisto", false, "CLO"), new WalletTypeDb("Callisto", true, "CLO")});
   }
}
