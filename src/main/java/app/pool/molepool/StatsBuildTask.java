package app.pool.molepool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.molepoolnet.MolePoolNetAccountResponse;

import app.coin.StatsListener;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import app.realm.RealmExtensionsKt;

import kotlin.jvm.functions.Function0;

/**
 * Turns the parsed account response plus the converted worker and transaction lists into one
 * StatsDb and passes it to the listener. When invoked it first hands the transactions to
 * writeToDefaultRealm through SaveTransactionsTask, then maps each nullable account field to a
 * primitive: hashrate and the immature balance fall back to 0.0f, while average hashrate, both
 * block counts, last share difficulty and last share fall back to StatsDb's no-data values.
 * MolePoolProvider creates it on success and runs it through ThreadUtil.runOnMainThread.
 */
final class StatsBuildTask extends Lambda implements Function0 {
    final MolePoolNetAccountResponse accountResponse;
    final WalletDb wallet;
    final StatsListener statsListener;
    final List<TransactionDb> transactions;
    final List<WorkerDb> workers;

    StatsBuildTask(
        WalletDb walletDb,
        MolePoolNetAccountResponse molePoolNetAccountResponse,
        StatsListener statsListener,
        List<? extends TransactionDb> list,
        List<? extends WorkerDb> list2
    ) {
        super(0);
        this.wallet = walletDb;
        this.accountResponse = molePoolNetAccountResponse;
        this.statsListener = statsListener;
        this.transactions = (List<TransactionDb>) list;
        this.workers = (List<WorkerDb>) list2;
    }

    public final void buildStats() {
        // Transactions are saved before the listener is called, so a listener that reads stored
        // transactions sees this fetch's payments.
        RealmExtensionsKt.writeToDefaultRealm(new SaveTransactionsTask(wallet, transactions));
        String uniqueId = wallet.getUniqueId();
        MolePoolNetAccountResponse molePoolNetAccountResponse = accountResponse;
        // The immature amount is the balance figure passed to StatsDb; a null response or field
        // gives 0.0f, which is indistinguishable from a real zero.
        Double accountBalance = molePoolNetAccountResponse == null ?
                null :
                molePoolNetAccountResponse.getImmature();
        float floatValue =
                accountBalance == null ?
                        0.0f :
                        (float) accountBalance.doubleValue();

        Long hashrateValue =
                molePoolNetAccountResponse == null ?
                    null :
                    molePoolNetAccountResponse.getCurrentHashrate();
        float hashrate =
                hashrateValue == null ?
                        0.0f :
                        (float) hashrateValue.longValue();

        Long avgHashrateValue =
                molePoolNetAccountResponse == null ?
                        null :
                        molePoolNetAccountResponse.getAverageHashrate();

        // Unlike the current hashrate, a missing average uses StatsDb's no-data float, so absent
        // data can be told apart from 0.
        float floatValue2 =
                avgHashrateValue == null ?
                        StatsDb.Companion.getNoDataFloat() :
                        (float) avgHashrateValue.longValue();

        Double validBlocksValue =
                molePoolNetAccountResponse == null ?
                        null :
                        molePoolNetAccountResponse.getBlocks24();
        // Block counts come as Doubles and are truncated, so 3.7 becomes 3; a missing value gives
        // the no-data int.
        int validBlocksValueInt =
                validBlocksValue == null ?
                    StatsDb.Companion.getNoDataInt() :
                    (int)validBlocksValue.doubleValue();

        Double blocksValue =
                molePoolNetAccountResponse == null ?
                        null :
                        molePoolNetAccountResponse.getBlocksFound();

        int blocksValueInt =
                blocksValue == null ?
                        StatsDb.Companion.getNoDataInt() : (int) blocksValue.doubleValue();

        Long currentdiffValue =
                molePoolNetAccountResponse == null ?
                null :
                molePoolNetAccountResponse.getLastShareDiff();
        long currentdiff =
                currentdiffValue == null ?
                        StatsDb.Companion.getNoDataLong() :
                        currentdiffValue;

        // The last-share Double is truncated to a long, so 1700.9 becomes 1700; a null response or
        // field gives the no-data long.
        Long unpaidValue = null;
        if (molePoolNetAccountResponse != null) {
            Double unpaid = molePoolNetAccountResponse.getLastShare();
            unpaidValue = unpaid == null ?
                    null :
                    (long) unpaid.doubleValue();
        }
        long longValue =
                unpaidValue == null ?
                    StatsDb.Companion.getNoDataLong() :
                    unpaidValue;

        RealmList<WorkerDb> realmList = new RealmList<>();
        realmList.addAll(workers);
        // The stats timestamp is taken here, after the Realm write, and the tenth argument uses
        // StatsDb.defaultFloat() since the response supplies no value for it.
        StatsDb statsDb = new StatsDb(System.currentTimeMillis(), uniqueId, hashrate, floatValue2, validBlocksValueInt, blocksValueInt, currentdiff, longValue, floatValue, StatsDb.defaultFloat(), realmList);
        statsListener.onStats(statsDb);
    }

    @Override
    public Object invoke() {
        buildStats();
        return Unit.INSTANCE;
    }
}
