/*
 * Describes one fixed pool provider to the PoolProvider base: each getter returns values built
 * only from constants, namely the pool name and site, the coin id, one wallet type and the base
 * URL. getBaseUrl requires a non-null type but returns the same URL for any type.
 */
package provider.gonspool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.pool.provider.PoolProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GonspoolProvider extends PoolProvider {

   public GonspoolProvider() {
      super(false);
   }

   @Override
   public long getLastSyncTime() {
      // A fixed millisecond value, returned unchanged on every call.
      return 1574711753000L;
   }

   @Override
   public Pool getPool() {
      return new Pool("GonsPool", "http://web.gonspool.com");
   }

   @Override
   public String getCoinId() {
      return "GonspoolComProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return CollectionsKt.listOf(new WalletTypeDb("Webchain", false, "WEB"));
   }

   @Override
   public String getBaseUrl(WalletTypeDb type) {
      Intrinsics.checkNotNullParameter(type, "type");
      return "http://web.gonspool.com";
   }
}
