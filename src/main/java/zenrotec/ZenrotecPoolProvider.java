/*
 * Implements the wallet-coin contract for one mining pool. It supplies the pool's name and site
 * and a statistics link for each wallet, and it starts API client runs for three kinds of data.
 * The network-info run has one task. The stats run chains a balance task and a workers task that
 * share result holders and ends in a StatsCompletionListener. The transactions run has one task
 * with fixed date formats. buildStats assembles the stats and, as a side effect, stores the
 * wallet's dominant coin in Realm.
 */
package zenrotec;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;
import app.format.WalletCoin;
import client.ApiClient;
import client.ApiClientBuilder;
import app.realm.RealmExtensionsKt;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.ZenrotecWorkersResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrotec.Worker;
import io.realm.RealmList;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ZenrotecPoolProvider extends WalletCoin
{

    /**
     * A static entry point so that StatsCompletionListener can reach the private buildStats; it
     * adds nothing of its own.
     */
    public static final StatsDb createStats(ZenrotecPoolProvider provider, ZenrotecBalanceResponse balance, ZenrotecWorkersResponse workers, WalletDb wallet)
    {
        return provider.buildStats(balance, workers, wallet);
    }

    // Picks the coin that has the most workers
    private final Pair<String, String> pickCoin(final ZenrotecWorkersResponse workers)
    {
        final var ethCount = workers.getEth() != null ? workers.getEth().size() : 0;
        final var etcCount = workers.getEtc() != null ? workers.getEtc().size() : 0;
        final var expCount = workers.getExp() != null ? workers.getExp().size() : 0;
        final var musicCount = workers.getMusic() != null ? workers.getMusic().size() : 0;
        final var dbixCount = workers.getDbix() != null ? workers.getDbix().size() : 0;
        // The list order sets both the index-to-coin mapping below and the tie rule. indexOf
        // returns the first position holding the maximum, so ties go to the earlier coin. For
        // example, counts of eth 0, etc 3 and music 3 choose index 1, Ethereum Classic, and a
        // wallet with no workers gets Ethereum.
        final var list = CollectionsKt.listOf(new Integer[] { ethCount, etcCount, musicCount, dbixCount, expCount });

        switch (CollectionsKt.indexOf(list, CollectionsKt.maxOrNull(list)))
        {
            case 0:
                return new Pair<>("Ethereum", "ETH");

            case 1:
                return new Pair<>("Ethereum Classic", "ETC");

            case 2:
                return new Pair<>("Musicoin", "MUSIC");

            case 3:
                return new Pair<>("DubaiCoin", "DBIX");

            case 4:
                return new Pair<>("Expanse", "EXP");
        }

        // Reached only for an index outside 0 to 4, which the switch does not map.
        return new Pair<>("", "");
    }

    private final StatsDb buildStats(ZenrotecBalanceResponse balance, ZenrotecWorkersResponse workers, WalletDb wallet)
    {
        final RealmList<WorkerDb> workersDb = new RealmList<>();
        // The five lists are merged in the order eth, etc, dbix, exp, music, with null lists
        // skipped, so the workers of every coin count toward the totals.
        final ArrayList workersList = new ArrayList();
        List<Worker> ethWorkers = workers.getEth();

        if (ethWorkers == null)
        {
            ethWorkers = CollectionsKt.emptyList();
        }

        workersList.addAll(ethWorkers);

        List<Worker> etcWorkers = workers.getEtc();

        if (etcWorkers == null)
        {
            etcWorkers = CollectionsKt.emptyList();
        }

        workersList.addAll(etcWorkers);

        List<Worker> dbixWorkers = workers.getDbix();

        if (dbixWorkers == null)
        {
            dbixWorkers = CollectionsKt.emptyList();
        }

        workersList.addAll(dbixWorkers);

        List<Worker> expWorkers = workers.getExp();

        if (expWorkers == null)
        {
            expWorkers = CollectionsKt.emptyList();
        }

        workersList.addAll(expWorkers);

        List<Worker> musicWorkers = workers.getMusic();

        if (musicWorkers == null)
        {
            musicWorkers = CollectionsKt.emptyList();
        }

        workersList.addAll(musicWorkers);

        float hashrate = 0.0F;
        float hashrate_avg = 0.0F;
        long findAt = StatsDb.Companion.getNoDataLong();
        Collection workerDbs = new ArrayList(CollectionsKt.collectionSizeOrDefault(workersList, 10));
        Iterator iterator = workersList.iterator();

        while (iterator.hasNext())
        {
            final Worker item = (Worker) iterator.next();
            // Hashrates are summed as floats; two workers at 120.0 and 80.0 give 200.0.
            hashrate += (float) item.getCurrent_hashrate();
            hashrate_avg += (float) item.getAverage_hashrate();

            // findAt keeps the newest last-share timestamp across all workers; it stays at the
            // no-data value only if no worker has a larger one.
            if (findAt < item.getLast_share_timestamp())
            {
                findAt = item.getLast_share_timestamp();
            }

            final var w = new WorkerDb(item.getWorker(), item.getCurrent_hashrate(), StatsDb.Companion.getNoDataLong(), item.getLast_share_timestamp());
            workerDbs.add(w);
        }

        workersDb.addAll(workerDbs);

        // The four balance strings are parsed as floats and summed, so "1.5", "0.5", "0" and "0"
        // give 2.0. A null or non-numeric string throws, and StatsCompletionListener turns that
        // into placeholder stats.
        final var inBalance = Float.parseFloat(balance.getMined_eth()) + Float.parseFloat(balance.getExchanged_eth()) + Float.parseFloat(balance.getBittrex_eth()) + Float.parseFloat(balance.getCryptopia_eth());
        final var coin = pickCoin(workers);
        // The chosen name and ticker are written to Realm before the record is returned; the names
        // match the ones StatsFetchCallback switches on.
        RealmExtensionsKt.writeToDefaultRealm(new StatsSaveAction(wallet, coin));
        // The record holds the time, the wallet id, the current and average hashrate sums, the
        // newest share time, the balance sum and the workers; the other slots get no-data values.
        return new StatsDb(System.currentTimeMillis(), wallet.getUniqueId(), hashrate, hashrate_avg, (int) StatsDb.Companion.getNoDataFloat(), (int) StatsDb.Companion.getNoDataFloat(), StatsDb.Companion.getNoDataLong(), findAt, inBalance, StatsDb.Companion.getNoDataFloat(), workersDb);
    }

    @Override
    public Pool getPool()
    {
        return new Pool("Zenrotec", "https://zenrotec.com");
    }

    @Override
    public String getCoinId()
    {
        return "ZenrotecPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes()
    {
        return CollectionsKt.emptyList();
    }

    @Override
    public String getWalletAddress(WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return Intrinsics.stringPlus("https://zenrotec.com/statistics/", wallet.getAddr());
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener listener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(listener, "networkInfolistener");
        // Each call builds its own client and counter, so separate requests share no state.
        final var client = (new ApiClientBuilder()).build();
        final var failures = new AtomicInteger(0);
        client.addTask(new StatsFetchTask("https://misc.zenrotec.com/stats", wallet, listener, this, failures));
        client.start();
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        final var client = (new ApiClientBuilder()).setLogging(true).build();
        final var fetchFailures = new AtomicInteger(0);
        // Both holders start empty. BalanceFetchTask fills balance, WorkersFetchTask checks it
        // before fetching workers, and the completion listener reads both.
        final var balance = new Ref.ObjectRef<ZenrotecBalanceResponse>();
        final var balancesUrl = Intrinsics.stringPlus("https://payouts.zenrotec.com/balances/", wallet.getAddr());
        client.addTask(new BalanceFetchTask(balancesUrl, balance, fetchFailures));
        final var workersUrl = "https://stats.zenrotec.com/current_stats/" + wallet.getAddr() + "/workers";
        final var workers = new Ref.ObjectRef<ZenrotecWorkersResponse>();
        // A second counter gives the workers request an error allowance of its own, apart from the
        // balance request.
        final var fetchFailures1 = new AtomicInteger(0);
        client.addTask(new WorkersFetchTask(balance, workersUrl, workers, fetchFailures1));
        // The completion listener is registered before start, so it is in place before the run
        // begins.
        client.setCallback(new StatsCompletionListener(balance, workers, wallet, statsListener, this));
        client.start();
    }


    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        ApiClient client = (new ApiClientBuilder()).setLogging(true).build();
        String url = "https://payouts.zenrotec.com/transactions/?wallet=" + wallet.getAddr() + "&to=wallet";
        DateFormat displayFormat = java.text.DateFormat.getDateTimeInstance();
        // The US locale keeps the parsing of the pool's timestamps independent of the device
        // locale. The pattern has no zone, so the device's default time zone applies.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        AtomicInteger fetchFailures = new AtomicInteger(0);
        client.addTask(new TransactionsFetchTask(url, wallet, transactionsListener, this, format, displayFormat, fetchFailures));
        client.start();
    }

}
