/*
 * Restricts AltpoolProvider to one coin's pair of wallet types, under its own pool name and
 * provider id. Everything else, including the stats request path, is inherited unchanged.
 */
package provider.altpool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BtgAltpoolProvider extends AltpoolProvider {
   @Override
   public Pool getPool() {
      return new Pool("BTGpool.pro", "http://btgpool.pro");
   }

   @Override
   public String getCoinId() {
      return "BtgAltpoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // A new two-element list is built on every call, with the boolean flag false and then true.
      // getBaseUrl sends this name to a separate site, not a subdomain host.
      return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Bitcoin Gold", false, "BTG"), new WalletTypeDb("Bitcoin Gold", true, "BTG")});
   }
}
