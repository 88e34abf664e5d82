/*
 * Serves Rustpool account stats for its one coin entry. It gives the pool name and URL, the wallet
 * types and the account page link. On requestBalance it checks the wallet, finds its coin, and
 * sends one request for the account data. AccountResponseCallback handles the result and passes
 * worker rows to BuildAccountStatsCallback. Every path, including the early exits, ends with the
 * listener getting a StatsDb through ThreadUtil.
 */
package provider.rustpoolxyz;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzAccountResponse;

import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.network.RequestBatch;

import app.util.ThreadUtil;

public final class RustpoolXyzPoolProvider
    extends WalletCoin {
  private final List<CoinInfo> coins = CollectionsKt.listOf(
      new CoinInfo(
          "Zilliqa",
          "Zil",
          "https://zil.rustpool.xyz",
          "https://zil.rustpool.xyz",
          1.0e-12));

  @Override
  public long getLastSyncTime() {
    // Returns a fixed constant rather than a value computed from stored data.
    return 1611300000000L;
  }

  @Override
  public Pool getPool() {
    return new Pool("Rustpool", "https://zil.rustpool.xyz");
  }

  @Override
  public String getCoinId() {
    return "RustpoolXyzPoolProvider";
  }

  @Override
  public List<WalletTypeDb> getWalletTypes() {
    return WalletTypeMapperKt.toWalletTypes(coins);
  }

  @Override
  public String getWalletAddress(WalletDb wallet) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    final CoinInfo coinInfo = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
    // Without a matching coin the link falls back to the pool URL; otherwise it is the coin server
    // plus /account/ and the wallet address.
    if (coinInfo == null) {
      return getPool().getUrl();
    }
    return coinInfo.getServer() +
        "/account/" +
        wallet.getAddr();
  }

  @Override
  public void requestBalance(WalletDb wallet, StatsListener statsListener) {
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(statsListener, "statsListener");

    // Both early exits still report to the listener, so the caller gets a result without any
    // network request.
    if (!wallet.isValid()) {
      ThreadUtil.Companion.runOnMainThread(new InvalidWalletStatsCallback(statsListener, wallet));
      return;
    }
    final CoinInfo coin = CoinLookup.findForWallet$default(coins, wallet, null, 2, null);
    if (coin == null) {
      ThreadUtil.Companion.runOnMainThread(new MissingProviderStatsCallback(statsListener, wallet));
      return;
    }

    final String address = wallet.getAddr();
    final String uniqueId = wallet.getUniqueId();

    final RequestBatch batch = new RequestBatch(wallet);

    // This same string is handed to AccountResponseCallback as the key for the batch results, so
    // the two must stay identical.
    final String url = coin.getApiServer() +
        "/api/accounts/" +
        address;
    final RequestBatch.Request request = new RequestBatch.Request<>(url, null, null, null, 14, null);
    Log.d("Jumpy", "add object " + RustpoolXyzAccountResponse.class);
    // AccountResponseCallback expects this type in the results; anything else is handled there as
    // an empty response.
    request.setResponseClass(RustpoolXyzAccountResponse.class);
    batch.getRequests().add(request);
    request.prepare();

    batch.execute(new AccountResponseCallback(statsListener, wallet, url, uniqueId, coin, address));

  }
}
