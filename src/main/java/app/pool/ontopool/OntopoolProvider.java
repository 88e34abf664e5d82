/*
 * Describes the Ontopool pool for a single QuarkChain coin and fetches a miner's stats from its
 * API. requestBalance checks the wallet and finds its coin. It then builds a one-request
 * RequestBatch for apiServer/api/miner/address, parsed as OntopoolResponse, and hands the outcome
 * to OntopoolResponseCallback. The two early exits instead post a callback to the main thread that
 * reports wallet-only stats. The coin list is built once in the constructor and not changed
 * afterwards.
 */
package app.pool.ontopool;

import android.util.Log;
import com.selrotor.miningpoolmonitor.data.entity.PaymentOption;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.ontopool.OntopoolResponse;

import app.format.WalletTypeMapperKt;
import app.format.WalletCoin;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.ThreadUtil;

import app.network.RequestBatch;

public final class OntopoolProvider extends WalletCoin {
   private final List<CoinInfo> coins;

   public OntopoolProvider() {
      // This is the only coin, so wallet types and lookups can match QuarkChain alone; its site
      // and API URLs are the same host.
      this.coins = CollectionsKt.listOf(new CoinInfo("QuarkChain", "qkc", "https://qkc.ontopool.com", "https://qkc.ontopool.com", false, PaymentOption.UNKNOWN, 1.0, "h/s", 1.0));
   }

   @Override
   public long getLastSyncTime() {
      // A fixed constant, not read from the clock.
      return 1586967626000L;
   }

   @Override
   public Pool getPool() {
      return new Pool("Ontopool", "https://ontopool.com");
   }

   @Override
   public String getCoinId() {
      return "OntopoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return WalletTypeMapperKt.toWalletTypes(this.coins);
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Looked up with the alias argument left to its default, unlike CryptoPoolProvider, which
      // passes an alias map.
      CoinInfo coinConfigInfo = CoinLookup.findForWallet$default(this.coins, wallet, null, 2, null);
      String url = null;
      if (coinConfigInfo != null) {
         String server = coinConfigInfo.getServer();
         if (server != null) {
            url = server + "/miner/" + wallet.getAddr();
         }
      }

      if (url == null) {
         url = this.getPool().getUrl();
      }

      return url;
   }

   @Override
   public void requestBalance(WalletDb wallet, StatsListener statsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(statsListener, "statsListener");
      if (!wallet.isValid()) {
         ThreadUtil.Companion.runOnMainThread(new InvalidWalletCallback(statsListener, wallet));
      } else {
         CoinInfo coinConfigInfo = CoinLookup.findForWallet$default(this.coins, wallet, null, 2, null);
         if (coinConfigInfo == null) {
            ThreadUtil.Companion.runOnMainThread(new MissingPoolCallback(statsListener, wallet));
         } else {
            String addr = wallet.getAddr();
            // This string is also the key under which onSuccess finds the parsed response, which
            // is why it is passed to the callback.
            String url = coinConfigInfo.getApiServer() + "/api/miner/" + addr;
            RequestBatch batch = new RequestBatch(wallet);
            RequestBatch.Request request = new RequestBatch.Request(url, null, null, null, 14, null);
            String message = "add object " + OntopoolResponse.class;
            Log.d("Jumpy", message);
            request.setResponseClass(OntopoolResponse.class);
            batch.getRequests().add(request);
            // The response class is set and the request added to the batch before prepare and
            // execute run.
            request.prepare();
            batch.execute(new OntopoolResponseCallback(statsListener, wallet, url, addr));
         }
      }
   }
}
