/*
 * Configures MoneroPoolProvider for a single pool using constants only. The pool, provider id, one
 * wallet type, API root and hash scale are fixed values. The wallet page is the same dashboard
 * link for every wallet, and the wallet arguments are only null-checked, never read.
 */
package provider.lethean;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import monero.pool.MoneroPoolProvider;

public final class LetheanPoolProvider extends MoneroPoolProvider {
   @Override
   public long getLastSyncTime() {
      // Constant value that does not change with any sync performed.
      return 1570460933000L;
   }

   @Override
   public Pool getPool() {
      return new Pool("LTHN Official Pool", "https://pool.lethean.io");
   }

   @Override
   public String getCoinId() {
      return "PoolLetheanIoProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // Offers a single wallet type, with the boolean flag false and no paired true variant.
      return CollectionsKt.listOf(new WalletTypeDb("Lethean", false, "LTHN"));
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Every wallet gets the same page, because the address is not appended.
      return "https://pool.lethean.io/#/dashboard";
   }

   @Override
   public String getBaseUrl(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      return "https://pool.lethean.io/api";
   }

   @Override
   public double getHashScale(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // The same scale is returned for every wallet.
      return 1.0E8;
   }
}
