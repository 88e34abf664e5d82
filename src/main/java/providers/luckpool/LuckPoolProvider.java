/*
 * Tracks LuckPool wallets for a fixed set of coins, each served under its own path segment of the
 * pool's site. The coin table and alias map resolve a wallet to its coin and server segment, and
 * every URL here starts from getBaseUrl. requestBalance and fetchTransactions each send a
 * one-request batch. Their results go to StatsFetchCallback and TransactionsFetchCallback, which
 * are matched to the response by the same URL string. Those callbacks then post the parsed data to
 * the listeners on the main thread.
 */
package providers.luckpool;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.network.RequestBatch;
import app.stats.WalletStatsProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.luckpool.LuckPoolStatsResponse;

import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LuckPoolProvider extends WalletStatsProvider {
   /**
    * Supported coins; each entry's server field becomes the path segment after the pool host, and
    * the same list is exposed as wallet types.
    */
   private final List<CoinInfo> coinTypes;
   /**
    * Maps alternative coin names onto the names used in coinTypes, such as "Zen" to "Horizen", so
    * lookup still finds the coin when a wallet is labelled with the other spelling.
    */
   private final Map<String, String> coinAliases;

   public LuckPoolProvider() {
      this.coinTypes = CollectionsKt
         .listOf(
            new CoinInfo[]{
               new CoinInfo("Verus", "", "verus", false, 1.0, "h/s"),
               new CoinInfo("VoteCoin", "VOT", "votecoin", false, 1.0, "h/s"),
               new CoinInfo("Zcash", "ZEC", "zcash", false, 1.0, "h/s"),
               new CoinInfo("Horizen", "ZEN", "zen", false, 1.0, "h/s"),
               new CoinInfo("Komodo", "KMD", "komodo", false, 1.0, "h/s"),
               new CoinInfo("Hush", "HUSH", "hush", false, 1.0, "h/s"),
               new CoinInfo("ZClassic", "ZCL", "zclassic", false, 1.0, "h/s"),
               new CoinInfo("Ycash", "YEC", "ycash", false, 1.0, "h/s")
            }
         );
      this.coinAliases = MapsKt.mapOf(TuplesKt.to("Votecoin", "VoteCoin"), TuplesKt.to("Zen", "Horizen"), TuplesKt.to("Zclassic", "ZClassic"));
   }

   @Override
   public String getCoinId() {
      return "LuckPoolProvider";
   }

   @Override
   public String getBaseUrl(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Resolves the wallet's coin through the table and aliases; for a Horizen wallet the result
      // is the pool host followed by "zen".
      CoinInfo coin = CoinLookup.findForWallet(this.coinTypes, wallet, this.coinAliases);
      return "https://luckpool.net/" + (coin == null?null:coin.getServer());
   }

   @Override
   public void requestBalance(WalletDb wallet, StatsListener statsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(statsListener, "statsListener");
      // This URL string is passed to StatsFetchCallback too, which uses it as the key to pull this
      // request's result out of the batch's result map.
      String url = this.getBaseUrl(wallet) + "/miner/" + wallet.getAddr();
      String uniqueId = wallet.getUniqueId();
      RequestBatch batch = new RequestBatch(wallet);
      RequestBatch.Request request = new RequestBatch.Request<>(url, null, null, null, 14, null);
      Log.d("Jumpy", Intrinsics.stringPlus("add object ", LuckPoolStatsResponse.class));

      // The response class must be set before the request is prepared and added, because the
      // callback only accepts a result that is a LuckPoolStatsResponse.
      request.setResponseClass(LuckPoolStatsResponse.class);
      batch.getRequests().add(request);
      request.prepare();
      // The callback carries the listener, wallet, URL and unique id, since the stats are built
      // later, off this call's stack.
      batch.execute(new StatsFetchCallback(statsListener, wallet, url, uniqueId));
   }

   @Override
   public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
      RequestBatch batch = new RequestBatch(wallet);
      // The payments endpoint; the same string is the key TransactionsFetchCallback uses to find
      // this request's result.
      String url = this.getBaseUrl(wallet) + "/payments/" + wallet.getAddr();
      String addr = wallet.getAddr();

      RequestBatch.Request request = new RequestBatch.Request<>(url, null, null, null, 14, null);
      Log.d("Jumpy", Intrinsics.stringPlus("add object ", String[].class));

      // The payments response is read as a plain string array; each element is split into fields
      // later by TransactionsFetchCallback.
      request.setResponseClass(String[].class);
      batch.getRequests().add(request);
      request.prepare();
      batch.execute(new TransactionsFetchCallback(transactionsListener, url, addr, wallet));
   }

   @Override
   public long getLastSyncTime() {
      // Returns a fixed constant rather than a value computed at runtime.
      return 1574697315000L;
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return toWalletTypes(this.coinTypes);
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Builds the browser page link, which takes the address as the whole query string after
      // "miner.html?", unlike the API paths.
      return this.getBaseUrl(wallet) + "/miner.html?" + wallet.getAddr();
   }

   @Override
   public Pool getPool() {
      return new Pool("LuckPool", "https://luckpool.net");
   }
}
