/*
 * Builds the stats for one Rustpool account from the decoded response and the worker rows prepared
 * earlier. Payments are first turned into TransactionDb entries. When there are any, they are
 * handed to writeToDefaultRealm as one TransactionsDb for the wallet. After that, a StatsDb is
 * assembled from the hash rate, share counts, last work time and corrected balances, and passed to
 * onStats. The response may be null, in which case every derived value takes its default.
 */
package provider.rustpoolxyz;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzAccountResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzPayment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.rustpoolxyz.RustpoolXyzZilStats;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmExtensionsKt;

final class BuildAccountStatsCallback
  extends Lambda
  implements Function0 {
  final /* synthetic */ RustpoolXyzAccountResponse val$response;

  final /* synthetic */ WalletDb val$wallet;

  final /* synthetic */ String val$uniqueId;

  final /* synthetic */ StatsListener val$statsListener;

  final /* synthetic */ CoinInfo val$coin;

  final /* synthetic */ String val$address;

  final /* synthetic */ List<WorkerDb> val$workers;

  BuildAccountStatsCallback(
    RustpoolXyzAccountResponse rustpoolXyzAccountResponse,
    WalletDb walletDb, String string,
    CoinInfo coinInfo,
    StatsListener statsListener,
    String address,
    List<? extends WorkerDb> workers) {
    super(0);
    this.val$response = rustpoolXyzAccountResponse;
    this.val$wallet = walletDb;
    this.val$uniqueId = string;
    this.val$coin = coinInfo;
    this.val$statsListener = statsListener;
    this.val$address = address;
    this.val$workers = (List<WorkerDb>)workers;
  }

  public final void buildStats() {
    final RustpoolXyzAccountResponse response = this.val$response;
    final RustpoolXyzZilStats zilStats;
    if (response == null) {
      zilStats = null;
    } else {
      zilStats = response.getZilStats();
    }

    Collection transactions = null;

    final Iterable payments =
      zilStats == null ? null : zilStats.getPayments();
    if (payments != null) {
      final String address = this.val$address;
      final CoinInfo coin = this.val$coin;
      transactions = new ArrayList(CollectionsKt.collectionSizeOrDefault(payments, 10));

      for (final Object payment$iv$iv : payments) {
        final RustpoolXyzPayment payment =
          (RustpoolXyzPayment) payment$iv$iv;
        // Amounts are multiplied by the coin's balance corrector, so with a corrector of 0.5 an
        // amount of 8 is stored as 4.0. A timestamp of 12 becomes 12000, the same millisecond
        // scale as the current-time fallback.
        final TransactionDb tx = new TransactionDb(
          address,
          payment.getAmount() == null ? 0.0D :
            payment.getAmount() * coin.getBalanceCorrector(),
          payment.getTimestamp() == null ? System.currentTimeMillis() :
            (long) ((double) 1000 * payment.getTimestamp()),
          payment.getTx() == null ? "" :
            payment.getTx());

        transactions.add(tx);
      }
    }

    final Collection realmPayments =
      transactions == null ? CollectionsKt.emptyList() : transactions;
    // No TransactionsDb is built or written for an account without payments.
    if (!realmPayments.isEmpty()) {
      final RealmList newRealmPayList = new RealmList<>();
      newRealmPayList.addAll(realmPayments);
      RealmExtensionsKt.writeToDefaultRealm(
        new SaveTransactionsRealmCallback(
          new TransactionsDb(
            this.val$wallet, newRealmPayList)));
    }

    // Each value below is read null-safely through response, zilStats and stats, so a missing
    // level at any depth yields the default chosen in the StatsDb call.
    final Double lastHashrate =
      response == null ? null : response.getLastHashrate();
    final Double allValid =
      zilStats == null ? null : zilStats.getAllValid();
    final Double lastWork =
      zilStats == null ? null : zilStats.getLastWork();
    final RustpoolXyzStats stats =
      zilStats == null ? null : zilStats.getStats();
    final Double balance = stats == null ? null : stats.getBalance();
    final Double pending = stats == null ? null : stats.getPending();

    // Workers are copied into a fresh RealmList for the StatsDb; an empty worker list gives an
    // empty RealmList.
    final RealmList realmWorkers = new RealmList<>();
    realmWorkers.addAll(this.val$workers);

    // 1073 marks the parameters left at their constructor defaults
    final StatsDb newStats = new StatsDb(System.currentTimeMillis(), this.val$uniqueId, lastHashrate == null ? 0.0F : (float) lastHashrate.doubleValue(), StatsDb.Companion.getNoDataFloat(), StatsDb.defaultInt(), StatsDb.defaultInt(), allValid == null ? StatsDb.Companion.getNoDataLong() :
        (long) allValid.doubleValue(), lastWork == null ? StatsDb.Companion.getNoDataLong() :
        (long) (1000 * lastWork), balance == null ? 0.0F :
        (float) (balance * this.val$coin.getBalanceCorrector()), pending == null ? 0.0F :
        (float) (pending * this.val$coin.getBalanceCorrector()), realmWorkers);
    // Balance and pending use the same corrector as payments, and last work is scaled by 1000. A
    // missing hash rate, balance or pending becomes 0, while missing share or work values use the
    // no-data marker.
    this.val$statsListener.onStats(newStats);
  }

  @Override
  public Object invoke() {
    buildStats();
    return Unit.INSTANCE;
  }
}
