/*
 * Describes the Gonsmine ESN pool through PoolProvider, with a single Ethersocial wallet type
 * (symbol ESN) and one fixed API host, so it needs no lookup and holds no state.
 */
package app.pool.gonsmine;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.pool.provider.PoolProvider;

public final class GonsminePoolProvider extends PoolProvider {
   public GonsminePoolProvider() {
      super(false);
   }

   @Override
   public Pool getPool() {
      return new Pool("Gonsmine ESN", "https://esn.gonsmine.com");
   }

   @Override
   public String getCoinId() {
      return "GonsminePoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return CollectionsKt.listOf(new WalletTypeDb("Ethersocial", false, "ESN"));
   }

   @Override
   public String getBaseUrl(WalletTypeDb type) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.areEqual(type.getName(), "Ethersocial");
      return "https://" + "esn" + ".gonsmine.com";
   }
}
