/*
 * Describes the CryptoPool.Space pool as a Monero-style provider, backed by a fixed table of coins
 * that each carry a site URL, an API URL and a balance corrector. getWalletTypes turns that table
 * into wallet types. getWalletAddress, getBaseUrl and getHashScale each look up the wallet's coin
 * through CoinLookup.findForWallet with the alias map, then fall back to the pool's own URL, or to
 * 1.0E9, when no coin matches. The class has no mutable state: both collections are built once per
 * instance.
 */
package app.pool.cryptopool;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import monero.pool.MoneroPoolProvider;

import app.coin.CoinInfo;
import app.coin.CoinLookup;

public final class CryptoPoolProvider extends MoneroPoolProvider {
   /**
    * The order of this list is the order handed to toWalletTypes, and the last number of each
    * entry is what getHashScale returns for a matching wallet, for example 1.0E6 for X-Cash.
    */
   private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo("Monero", "XMR", "https://xmr.cryptopool.space", "https://xmr.cryptopool.space/api", 1.0E12), new CoinInfo("X-Cash", "", "https://xca.cryptopool.space", "https://xca.cryptopool.space/api", 1.0E6), new CoinInfo("Graft", "GRFT", "https://grft.cryptopool.space", "https://grft.cryptopool.space/api", 1.0E10), new CoinInfo("Torque", "", "https://xtc.cryptopool.space", "https://xtc.cryptopool.space/api", 100.0), new CoinInfo("Bitsum", "", "https://bsm.cryptopool.space", "https://bsm.cryptopool.space/api", 1.0E10), new CoinInfo("TurtleCoin", "TRTL", "https://trtl.cryptopool.space", "https://trtl.cryptopool.space/api", 100.0), new CoinInfo("Plenteum", "", "https://ple.cryptopool.space", "https://ple.cryptopool.space/api", 1.0E8), new CoinInfo("uPlexa", "", "https://upx.cryptopool.space", "https://upx.cryptopool.space/api", 100.0), new CoinInfo("Loki", "LOKI", "https://lok.cryptopool.space", "https://lok.cryptopool.space/api", 1.0E9), new CoinInfo("Haven", "XHV", "https://xhv.cryptopool.space", "https://xhv.cryptopool.space/api", 1.0E12), new CoinInfo("BitTube", "TUBE", "https://tube.cryptopool.space", "https://tube.cryptopool.space/api", 1.0E8), new CoinInfo("Quantum RL", "QRL", "https://qrl.cryptopool.space", "https://qrl.cryptopool.space/api", 1.0E9), new CoinInfo("Dero", "DERO", "https://dero.cryptopool.space", "https://dero.cryptopool.space/api", 1.0E12));
   // Alternative coin names used when matching a wallet to a coin
   private final Map<String, String> coinAliases;

   public CryptoPoolProvider() {
      // Built in the constructor and passed as the third argument to each findForWallet call in
      // this class.
      this.coinAliases = MapsKt.mapOf(TuplesKt.to("Quantum RL", "Quantum Resistant Ledger"), TuplesKt.to("X-CASH", "X-Cash"));
   }

   @Override
   public Pool getPool() {
      return new Pool("CryptoPool.Space", "https://cryptopool.space");
   }

   @Override
   public String getCoinId() {
      return "CryptoPoolSpaceProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      // Wallet types come only from the coins list, so a coin added there becomes selectable
      // without further changes.
      return toWalletTypes(this.coins);
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      CoinInfo coinInfo = CoinLookup.findForWallet(this.coins, wallet, this.coinAliases);
      String url;
      // A wallet whose coin is not in the list, even after the alias map is applied, gets the
      // pool's home page instead of a coin site.
      if (coinInfo == null) {
         url = null;
      } else {
         url = coinInfo.getServer();
      }

      if (url == null) {
         url = this.getPool().getUrl();
      }

      return url;
   }

   @Override
   public String getBaseUrl(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      CoinInfo coinInfo = CoinLookup.findForWallet(this.coins, wallet, this.coinAliases);
      String url;
      if (coinInfo == null) {
         url = null;
      } else {
         url = coinInfo.getApiServer();
      }

      if (url == null) {
         url = this.getPool().getUrl();
      }

      return url;
   }

   /**
    * Returns the matched coin's balance corrector, for example 1.0E12 for a Monero wallet. Returns
    * 1.0E9 when no coin matches or the corrector is null.
    */
   @Override
   public double getHashScale(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      CoinInfo coinInfo = CoinLookup.findForWallet(this.coins, wallet, this.coinAliases);
      Double corrector;
      if (coinInfo == null) {
         corrector = null;
      } else {
         corrector = coinInfo.getBalanceCorrector();
      }

      if (corrector == null) {
         return 1.0E9;
      } else {
         double scale = corrector;
         return scale;
      }
   }
}
