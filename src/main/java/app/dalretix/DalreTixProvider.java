/*
 * Connects wallets of the supported coins to the pool's HTTP API. A balance refresh runs three
 * requests (balance, hashrate and workers) as one RequestBatch under the wallet's unique id and
 * hands the results to DalreTixStatsCallback. A transaction refresh runs one payouts request and
 * hands its result to DalreTixTransactionsCallback. Both callbacks find each result by the exact
 * URL string used to build its request, so those URLs are passed to them along with the listener.
 */
package app.dalretix;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.network.RequestBatch;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixHashrateResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixWorkersResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DalreTixProvider extends WalletCoin {
   private final String baseUrl = "https://dalretix.com";
   /**
    * Lists the fourteen coins the provider accepts. Every entry has the false flag and the 1.0
    * factor; two use sol/s as their unit and the rest use h/s. The same list feeds getWalletTypes
    * and the lookups in requestBalance and fetchTransactions, so a coin added here is both listed
    * as a wallet type and found by the lookups.
    */
   private final List<CoinInfo> coinTypes = CollectionsKt.listOf(new CoinInfo[]{(new CoinInfo("Help the Homeless", "", "HTH", false, 1.0, "h/s")), (new CoinInfo("Mynt", "", "MYNT", false, 1.0, "h/s")), (new CoinInfo("Pexa", "", "PEXA", false, 1.0, "h/s")), (new CoinInfo("Pigeoncoin", "PGN", "PGN", false, 1.0, "h/s")), (new CoinInfo("Ritocoin", "", "RITO", false, 1.0, "h/s")), (new CoinInfo("Ravencoin", "RVN", "RVN", false, 1.0, "h/s")), (new CoinInfo("Testnet RVN", "RVN", "RVNt", false, 1.0, "h/s")), (new CoinInfo("SafeCoin", "SAFE", "SAFE", false, 1.0, "sol/s")), (new CoinInfo("Stonecoin", "", "STONE", false, 1.0, "h/s")), (new CoinInfo("Vidulum", "VDL", "VDL", false, 1.0, "sol/s")), (new CoinInfo("MAGI", "XMG", "XMG", false, 1.0, "h/s")), (new CoinInfo("XRD", "", "XRD", false, 1.0, "h/s")), (new CoinInfo("Ycash", "YEC", "YEC", false, 1.0, "h/s")), (new CoinInfo("Yenten", "", "YTN", false, 1.0, "h/s"))});

   @Override
   public Pool getPool() {
      return new Pool("DalreTix", this.baseUrl);
   }

   @Override
   public String getCoinId() {
      return "DalreTixPoolProvider";
   }

   @Override
   public List<WalletTypeDb> getWalletTypes() {
      return WalletTypeMapperKt.toWalletTypes(this.coinTypes);
   }

   @Override
   public String getWalletAddress(WalletDb wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      // Joins the base URL, /wallet/, the address and a trailing slash, so for the address abc the
      // result ends in /wallet/abc/.
      StringBuilder builder = (new StringBuilder()).append(this.baseUrl).append("/wallet/");
      String addr = wallet.getAddr();
      return builder.append(addr).append("/").toString();
   }

   @Override
   public void requestBalance(WalletDb wallet, StatsListener statsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(statsListener, "statsListener");
      // Resolves the wallet's coin from coinTypes; its server code is needed for the hashrate
      // query and for picking the right entry out of the balance map.
      CoinInfo coinInfo = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
      if (coinInfo == null) {
         // For an unknown coin, an empty StatsDb for the wallet goes back at once on the calling
         // thread, not through the main thread as the batch callbacks do.
         statsListener.onStats(new StatsDb(wallet));
      } else {
         // The three requests share this batch, and each one is configured, added and then
         // prepared. balanceUrl, hashrateUrl and workersUrl are kept because the callback uses
         // them as result keys.
         RequestBatch batch = new RequestBatch(wallet.getUniqueId());
         String balanceUrl = this.baseUrl + "/api/wallet?address=" + wallet.getAddr();
         // This is a subclass whose parseResponse applies a TypeToken; the raw HashMap class set
         // below does not carry the value type.
         RequestBatch.Request balanceRequest = (RequestBatch.Request)(new DalreTixBalanceRequest(balanceUrl));
         StringBuilder message = (new StringBuilder()).append("add object ");
         Class balanceType = HashMap.class;
         Log.d("Jumpy", message.append(balanceType).toString());
         balanceRequest.setResponseClass(balanceType);
         batch.getRequests().add(balanceRequest);
         balanceRequest.prepare();
         // The coin's server code goes in as the symbol here, while the workers URL below carries
         // only the wallet address.
         String hashrateUrl = this.baseUrl + "/api/wallet_hashrate?wallet=" + wallet.getAddr() + "&symbol=" + coinInfo.getServer();
         // The hashrate and workers requests use the base Request with only a response class set,
         // unlike the balance and payouts requests.
         RequestBatch.Request hashrateRequest = (RequestBatch.Request)(new RequestBatch.Request(hashrateUrl));
         message = (new StringBuilder()).append("add object ");
         Class hashrateType = DalreTixHashrateResponse.class;
         Log.d("Jumpy", message.append(hashrateType).toString());
         hashrateRequest.setResponseClass(hashrateType);
         batch.getRequests().add(hashrateRequest);
         hashrateRequest.prepare();
         String workersUrl = this.baseUrl + "/api/workers?wallet=" + wallet.getAddr();
         RequestBatch.Request workersRequest = (RequestBatch.Request)(new RequestBatch.Request(workersUrl));
         message = (new StringBuilder()).append("add object ");
         Class workersType = DalreTixWorkersResponse.class;
         Log.d("Jumpy", message.append(workersType).toString());
         workersRequest.setResponseClass(workersType);
         batch.getRequests().add(workersRequest);
         workersRequest.prepare();
         batch.execute((RequestBatch.RequestCallback)(new DalreTixStatsCallback(statsListener, wallet, balanceUrl, coinInfo, hashrateUrl, workersUrl)));
      }

   }

   @Override
   public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
      CoinInfo coinInfo = CoinLookup.findForWallet$default(this.coinTypes, wallet, null, 2, null);
      if (coinInfo == null) {
         StringBuilder errorMessage = (new StringBuilder()).append("Can not find miner type ");
         String typeName = wallet.getTypeName();
         // An unknown coin is reported as an error at once, naming the wallet's type and this
         // provider's coin id, e.g. "Can not find miner type X DalreTixPoolProvider".
         transactionsListener.onError((Exception)(new Exception(errorMessage.append(typeName).append(" ").append(this.getCoinId()).toString())));
      } else {
         String walletAddress = wallet.getAddr();
         RequestBatch batch = new RequestBatch(wallet.getUniqueId());
         // The path has the form /api/payouts/<server code>/<address>/, so server code S and
         // address abc give a path ending in /api/payouts/S/abc/.
         String payoutsUrl = this.baseUrl + "/api/payouts/" + coinInfo.getServer() + "/" + wallet.getAddr() + "/";
         RequestBatch.Request payoutsRequest = (RequestBatch.Request)(new DalreTixTransactionsRequest(payoutsUrl));
         StringBuilder message = (new StringBuilder()).append("add object ");
         Class payoutsType = Map.class;
         Log.d("Jumpy", message.append(payoutsType).toString());
         payoutsRequest.setResponseClass(payoutsType);
         batch.getRequests().add(payoutsRequest);
         payoutsRequest.prepare();
         // The callback gets payoutsUrl to find the result and walletAddress so that every
         // TransactionDb carries the address captured here.
         batch.execute((RequestBatch.RequestCallback)(new DalreTixTransactionsCallback(transactionsListener, payoutsUrl, walletAddress, wallet)));
      }

   }
}
