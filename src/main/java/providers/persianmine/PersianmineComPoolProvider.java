/*
 * Describes the Persianmine pool, which serves several coins through one API base. A wallet is
 * matched against the coin table, and the matched coin's server field becomes the pool name. That
 * name selects the coin in both the performance base class and the dashboard link. A wallet with
 * no match gets an empty pool name.
 */
package providers.persianmine;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.format.WalletTypeMapperKt;
import app.poolstats.PerformancePoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PersianmineComPoolProvider extends PerformancePoolProvider {
   private final List<CoinInfo> coinTypes;

   public PersianmineComPoolProvider() {
      // The two Digibyte entries share the symbol dgb and differ only in name and server segment.
      this.coinTypes = CollectionsKt
         .listOf(
            new CoinInfo[]{
               new CoinInfo("Digibyte-Sha256", "dgb", "dgb", false, 1.0, "h/s"),
               new CoinInfo("Digibyte-Scrypt", "dgb", "dgbscrypt", false, 1.0, "h/s"),
               new CoinInfo("Bitcoin Cash", "bch", "bch", false, 1.0, "h/s"),
               new CoinInfo("Litecoin Cash", "lcc", "lcc", false, 1.0, "h/s"),
               new CoinInfo("Bitcoin V", "btcv", "btcv", false, 1.0, "h/s"),
               new CoinInfo("Free Cash", "fch", "fch", false, 1.0, "h/s"),
               new CoinInfo("iBitcoin", "ibtc", "ibtc", false, 1.0, "h/s")
            }
         );
   }

   @Override
   public String getBaseUrl(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Every wallet gets the same API base; the coin is picked through getPoolName, not through
      // the URL.
      return "https://persianmine.com/api";
   }

   @Override
   public Pool getPool() {
      return new Pool("Persianmine", "https://persianmine.com");
   }

   @Override
   public String getPoolName(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // The alias argument is left to its default, so no alias map is passed here, unlike
      // LuckPool.
      CoinInfo coin = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
      String poolName = coin == null?null:coin.getServer();
      // An unmatched wallet yields an empty string instead of null, so callers that build URLs
      // from it never concatenate null.
      if(poolName == null) {
         poolName = "";
      }

      return poolName;
   }

   @Override
   public String getCoinId() {
      return "PersianmineComPoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return WalletTypeMapperKt.toWalletTypes(this.coinTypes);
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // For a Bitcoin Cash wallet with address X, the fragment reads "#bch/dashboard?address=X";
      // an unmatched wallet gives "#/dashboard?address=X".
      return "https://persianmine.com/pool/en/#" + this.getPoolName(wallet) + "/dashboard?address=" + wallet.getAddr();
   }

   @Override
   public long getLastSyncTime() {
      // Returns a fixed constant rather than a value computed at runtime.
      return 1584550000000L;
   }
}
