/*
 * Provides a single-coin CryptoNote-style pool whose main work is requestBalance. It batches two
 * HTTP requests, address stats and per-worker stats, both built from the fixed API URL. When the
 * batch returns, it picks each result out of the map by its request URL and folds both into one
 * StatsDb. That StatsDb holds summed worker hashrate, total hashes, last share and a balance
 * scaled down by getUnits. Payments are stored and the listener is notified on the main thread. An
 * invalid wallet or a failed batch yields an empty StatsDb built from the wallet instead.
 */
package app.pool.minexmr;

import static kotlin.collections.CollectionsKt.emptyList;
import static kotlin.collections.CollectionsKt.listOf;

import android.util.Log;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.pool.CryptonoteProvider;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.CryptonoteStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.CryptonoteStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.minexmr.MineXMRWorkerResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.network.RequestBatch;

public final class MinexmrPoolProvider extends CryptonoteProvider {

  @Override public Pool getPool() {
    return new Pool("mineXMR.com", "http://minexmr.com");
  }

  @Override public String getCoinId() {
    return "MinexmrPoolProvider";
  }

  /**
   * Exposes exactly one wallet type, so every wallet of this provider uses the same API and unit
   * settings.
   */
  @Override public List<WalletTypeDb> getWalletTypes() {
    return listOf(new WalletTypeDb("Monero", false, "XMR"));
  }

  @Override public void fetchBalance(WalletDb wallet,
      NetworkInfoListener networkInfolistener) {
    super.fetchBalance(wallet, networkInfolistener);
  }

  @Override
  public void requestBalance(WalletDb wallet, StatsListener statsListener) {
    // These values are copied before the asynchronous batch runs, and the callback works from the
    // copies. The wallet object itself is only read inside onSuccess after isValid() passes.
    String tag = wallet.getUniqueId();
    String walletAddr = wallet.getAddr();
    String walletName = wallet.name();
    long units = getUnits(wallet);

    RequestBatch batch = new RequestBatch(tag);
    // The exact URL string doubles as the key used later to pull this request's result out of
    // resultObjects. The string built here and the one used in the lookup must therefore stay
    // identical.
    String statsUrl =
        String.format("%s/stats_address?address=%s", getApiUrl(wallet), wallet.getAddr());
    RequestBatch.Request statsRequest =
        new RequestBatch.Request(statsUrl);
    Log.d("Jumpy", "add object " + CryptonoteStatsResponse.class);
    // The response class tells the batch what to deserialize into. onSuccess still verifies it
    // with instanceof before casting.
    statsRequest.setResponseClass(CryptonoteStatsResponse.class);
    batch.getRequests().add(statsRequest);
    statsRequest.prepare();
    String workersUrl =
        String.format("%s/get_wid_stats?address=%s", getApiUrl(wallet), wallet.getAddr());
    RequestBatch.Request workerRequest =
        new RequestBatch.Request(workersUrl);
    Log.d("Jumpy", "add object " + MineXMRWorkerResponse[].class);
    workerRequest.setResponseClass(MineXMRWorkerResponse[].class);
    batch.getRequests().add(workerRequest);
    workerRequest.prepare();
    // Both requests run as one batch, so onSuccess receives both results together in a single map.
    batch.execute(new RequestBatch.RequestCallback() {
      @Override public void onSuccess(Map<String, Object> resultObjects) {
        // If the wallet was invalidated while the requests ran, control is routed to onError. That
        // delivers an empty StatsDb rather than touching the dead object.
        if (wallet.isValid()) {
          // A missing result or one of another type becomes null here. Later steps turn that into
          // default values instead of failing on a cast.
          CryptonoteStatsResponse response =
              (resultObjects.get(statsUrl) instanceof CryptonoteStatsResponse)
                  ? ((CryptonoteStatsResponse) resultObjects.get(statsUrl)) : null;

          MineXMRWorkerResponse[] workers =
              (resultObjects.get(workersUrl) instanceof MineXMRWorkerResponse[])
                  ? ((MineXMRWorkerResponse[]) resultObjects.get(workersUrl)) : null;
          RealmList<WorkerDb> workersList = new RealmList<>();
          double workersHashrate = 0;
          List<WorkerDb> activeWorkers = new ArrayList<>();
          if (workers != null) {
            for (MineXMRWorkerResponse w : workers) {
              // Workers without hashrate are skipped
              if (w.getHashrate() == 0) {
                continue;
              }
              // Worker name is the part of its address after "<wallet address>."
              String name;
              String address = w.getAddress();
              // A worker with no address takes the wallet's name. If the prefix is absent, the
              // whole address is kept. For example, wallet "abc" with worker address "abc.rig1"
              // gives "rig1", while "rig2" stays "rig2".
              if (address == null) {
                name = walletName;
              } else {
                String prefix = walletAddr + ".";
                int index = address.indexOf(prefix);
                name = index == -1 ? address : address.substring(index + prefix.length());
              }
              // Only workers with non-zero hashrate reach this sum, so the stored hashrate counts
              // active workers alone.
              workersHashrate += w.getHashrate();
              // Null hashes or last-share strings become the no-data sentinel. A non-numeric
              // string makes Long.parseLong throw NumberFormatException inside onSuccess.
              WorkerDb workerDb = new WorkerDb(name, (float) w.getHashrate(),
                  w.getHashes() == null ? StatsDb.Companion.getNoDataLong()
                      : Long.parseLong(w.getHashes()),
                  w.getLastShare() == null ? StatsDb.Companion.getNoDataLong()
                      : Long.parseLong(w.getLastShare()));
              activeWorkers.add(workerDb);
            }
          }
          workersList.addAll(activeWorkers);

          CryptonoteStats stats = response == null ? null : response.getStats();
          // When stats are absent, hashes default to 0, last submit to -1 and balance to 0.
          long hashes =
              stats == null || stats.getHashes() == null ? 0
                  : Long.parseLong(stats.getHashes());
          long lastSubmit =
              stats == null || stats.getLastShare() == null ? -1
                  : Long.parseLong(stats.getLastShare());
          float balance = stats == null || stats.getBalance() == null ? 0
              : Float.parseFloat(stats.getBalance());
          // Balance is reported in atomic units
          balance = (balance > 0) ? balance / units : balance;

          // The hashrate passed here is the summed worker rate, not a figure from the stats
          // response. The other numeric fields are fixed zeros.
          StatsDb statsDb =
              new StatsDb(0L, tag, (float) workersHashrate, 0.0F, 0, 0,
                  hashes, lastSubmit, balance, 0.0F, null,
                  workersList);

          // Payments are stored before the listener receives the stats. The lambda returns Unit
          // because the helper takes a Kotlin function type.
          ThreadUtil.runOnMainThread(() -> {
            storePayments(response == null || response.getPayments() == null
                ? emptyList() : response.getPayments(), wallet);
            statsListener.onStats(statsDb);
            return Unit.INSTANCE;
          });
        } else {
          onError(new Exception());
        }
      }

      @Override public void onError(Exception exception) {
        // Failure and invalid-wallet paths both deliver a StatsDb built from the wallet, on the
        // main thread like the success path.
        ThreadUtil.runOnMainThread(() -> {
          statsListener.onStats(new StatsDb(wallet));
          return Unit.INSTANCE;
        });
      }
    });
  }

  /**
   * Fixed for all wallets, so both request URLs share this base regardless of the wallet passed.
   */
  @Override public String getApiUrl(WalletDb wallet) {
    return "https://minexmr.com/api/pool";
  }

  @Override public long getUnits(WalletDb wallet) {
    // Divisor for the raw balance in requestBalance, expressing how many atomic units make one
    // coin.
    long units = 1000000000000L;
    return units;
  }

  @Override public String getSiteUrl(WalletDb wallet) {
    return "https://minexmr.com";
  }
}
