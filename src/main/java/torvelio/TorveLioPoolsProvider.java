/*
 * Fetches one wallet's mining stats from a per-coin pool API and delivers them to a StatsListener
 * as a StatsDb. A fixed coin table and an alias map drive getApiUrl, getSiteUrl and getUnits,
 * which each look up the wallet's coin through CoinLookup.findForWallet. requestBalance sends a
 * single request in a RequestBatch, keyed by its URL. The callback turns the result into one of
 * three Function0 actions and posts it to the main thread: empty stats when no stats object
 * arrives, empty stats on a request error or an unparsable number, and full stats otherwise. Full
 * stats also store payments before the listener is called.
 */
package torvelio;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.torvelio.MinerRoksStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.cryptonote.torvelio.MinerRoksWorker;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.analytics.Analytics;

import app.network.RequestBatch;

import app.pool.CryptonoteProvider;

import app.util.ThreadUtil;

public final class TorveLioPoolsProvider extends CryptonoteProvider
{
    /**
     * getUnits reads each entry's Double balance corrector and truncates it to a long divisor, so
     * an entry built with 1e12 divides raw balances by 1000000000000.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("Dero", "DERO", "dero", false, 1e12, "h/s"), new CoinInfo("Electroneum", "ETN", "etn", false, 100.0d, "h/s"), new CoinInfo("Karbo", "KRB", "krb", false, 1e12d, "h/s"), new CoinInfo("Sumokoin", "SUMO", "sumokoin", false, 1e9d, "h/s"), new CoinInfo("Boolberry", "BBR", "boolberry", false, 1e12d, "h/s"), new CoinInfo("Purk", "PURK", "purk", false, 1e6d, "h/s"), new CoinInfo("Intense", "", "itns", false, 1.0, "h/s"), new CoinInfo("QRL", "QRL", "qrl", false, 1e9d, "h/s"), new CoinInfo("Stellite", "XTL", "stellite", false, 100.0d, "h/s"), new CoinInfo("Graft", "GRFT", "graft", false, 1e10d, "h/s"), new CoinInfo("Monero", "XMR", "monero", false, 1e12d, "h/s"), new CoinInfo("Loki", "LOKI", "loki", false, 1e9d, "h/s"), new CoinInfo("Ryo", "RYO", "ryo", false, 1e9d, "h/s"), new CoinInfo("Haven", "XHV", "haven", false, 1e12d, "h/s"), new CoinInfo("Saronite", "XRN", "saronite", false, 1e9d, "h/s"), new CoinInfo("BitTube", "TUBE", "bittube", false, 1e8d, "h/s"), new CoinInfo("Aeon", "AEON", "aeon", false, 1e12d, "h/s"), new CoinInfo("TurtleCoin", "TRTL", "turtle", false, 100.0d, "h/s"), new CoinInfo("Masari", "MSR", "masari", false, 1e12d, "h/s"), new CoinInfo("uPlexa", "", "uplexa", false, 100.0d, "h/s")});
    /**
     * Passed to every coin lookup so that this spelling resolves to the name used in the coin
     * table.
     */
    private final Map<String,String> aliases = MapsKt.mapOf(TuplesKt.to("Turtlecoin", "TurtleCoin"));

    @Override
    public List<WalletTypeDb> getWalletTypes()
    {
        // Wallet types come from the same table that getApiUrl, getSiteUrl and getUnits search.
        return toWalletTypes(coins);
    }

    @Override
    public void requestBalance(WalletDb wallet, final StatsListener statsListener)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // Read once before the request so the callback can divide by it; a wallet matching no coin
        // gets 1, which leaves balances unscaled.
        final long units = getUnits(wallet);

        RequestBatch batch = new RequestBatch(wallet);
        // This URL is also the key for this request's parsed object in the result map, so the
        // lookup in onSuccess must use the same string.
        String statsKey = getApiUrl(wallet) + "/stats_address" + "?address=" + wallet.getAddr();

        final RequestBatch.Request statsRequest = new RequestBatch.Request(statsKey, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", MinerRoksStatsResponse.class));
        // onSuccess finds the parsed object through an instanceof check against this same class,
        // so changing one without the other makes every response count as empty.
        statsRequest.setResponseClass(MinerRoksStatsResponse.class);
        batch.getRequests().add(statsRequest);

        // Called after the request has joined the batch and before execute.
        statsRequest.prepare();

        // Both callbacks end by posting an action through ThreadUtil.runOnMainThread, so the
        // listener is called from the main thread.
        batch.execute(new RequestBatch.RequestCallback()
        {
            @Override
            public void onError(Exception exception)
            {
                Intrinsics.checkNotNullParameter(exception, "exception");
                // A failed request still produces a StatsDb for the wallet, built from the wallet
                // alone.
                ThreadUtil.Companion.runOnMainThread(new ErrorStatsAction(statsListener, wallet));
            }

            @Override
            public void onSuccess(Map<String, Object> resultObjects)
            {
                Intrinsics.checkNotNullParameter(resultObjects, "resultObjects");
                // A missing key or an object of another type both become null here instead of
                // throwing ClassCastException.
                MinerRoksStatsResponse minerStats = (MinerRoksStatsResponse) (resultObjects.get(statsKey) instanceof MinerRoksStatsResponse ? resultObjects.get(statsKey) : null);

                Function0<Unit> action;
                if (minerStats == null)
                {
                    action = new EmptyStatsAction(statsListener, wallet);
                } else
                {
                    try
                    {
                    // Kept in a FloatRef so that ResponseStatsAction can read the sum accumulated
                    // below.
                    Ref.FloatRef workerHashrate = new Ref.FloatRef();
                    RealmList<WorkerDb> workers = new RealmList<>();
                    // When the response has no workers map, workerList stays null, no workers are
                    // stored and the summed hashrate stays 0.
                    Map<String, MinerRoksWorker> workerStats = minerStats.getStats().getWorkers();
                    Collection<WorkerDb> workerList;
                    if (workerStats == null)
                    {
                        workerList = null;
                    } else
                    {
                        // Workers reporting no hashrate are left out
                        Map<String, MinerRoksWorker> activeWorkers = new LinkedHashMap<>();
                        for (Map.Entry<String, MinerRoksWorker> entry : workerStats.entrySet())
                        {
                            // Exact comparison: workers at 0.0 and 5.5 give one WorkerDb and a
                            // summed hashrate of 5.5, while a worker at 0.001 is kept.
                            if (!(entry.getValue().getHashrate() == 0.0))
                            {
                                activeWorkers.put(entry.getKey(), entry.getValue());
                            }
                        }

                        workerList = new ArrayList<>(activeWorkers.size());
                        for (Map.Entry<String, MinerRoksWorker> entry : activeWorkers.entrySet())
                        {
                            MinerRoksWorker worker = entry.getValue();
                            // Only kept workers add to the total, so the reported hashrate always
                            // equals the sum over the stored workers.
                            workerHashrate.element += (float) worker.getHashrate();
                            // Hashes and last-seen arrive as strings. A non-numeric value throws
                            // NumberFormatException, which is caught below and reported as empty
                            // stats for that response.
                            workerList.add(new WorkerDb(entry.getKey(), (float) worker.getHashrate(), Long.parseLong(worker.getHashes()), Long.parseLong(worker.getLastSeen())));
                        }
                    }

                    // Substituting an empty list means the RealmList handed to StatsDb is never
                    // null.
                    workers.addAll(workerList == null ? CollectionsKt.emptyList() : workerList);

                    // These parses throw NumberFormatException on non-numeric text, which sends
                    // the whole response to ErrorStatsAction.
                    long hashes = Long.parseLong(minerStats.getStats().getHashes());
                    long lastShare = Long.parseLong(minerStats.getStats().getLastShare());

                    float balance = Float.parseFloat(minerStats.getStats().getBalance());
                    // Example: balance 2500000000000 with units 1e12 gives 2.5; a zero or negative
                    // balance is passed on unscaled.
                    float balanceValue = (balance > 0.0F) ? balance / units : balance;

                    float unconfirmedBalance;
                    try
                    {
                        // Parsed inside its own try, so a null value (NullPointerException from
                        // toString) or bad text only loses this field and not the whole response.
                        float pendingIncome = Float.parseFloat(minerStats.getStats().getPendingIncome().toString());
                        // Unlike balance, a zero or negative pending income becomes the no-data
                        // marker rather than the raw number.
                        unconfirmedBalance = pendingIncome > 0.0F ? pendingIncome / units : StatsDb.Companion.getNoDataFloat();
                    }
                    catch (Exception exception)
                    {
                        exception.printStackTrace();
                        // Reported through the service returned by getService before falling back
                        // to the no-data marker.
                        Analytics.DefaultImpls.reportException$default(TorveLioPoolsProvider.this.getService(), null, exception, 1, null);
                        unconfirmedBalance = StatsDb.Companion.getNoDataFloat();
                    }

                    // Every value is computed here on the callback's thread; the action only
                    // carries them to the main thread.
                    action = new ResponseStatsAction(TorveLioPoolsProvider.this, minerStats, wallet, workerHashrate, hashes, lastShare, balanceValue, unconfirmedBalance, workers, statsListener);
                    }
                    catch (NumberFormatException exception)
                    {
                        action = new ErrorStatsAction(statsListener, wallet);
                    }
                }
                // Exactly one action is posted per successful callback, whichever branch chose it.
                ThreadUtil.Companion.runOnMainThread(action);
            }
        });
    }

    /**
     * Reports empty stats after a request error. The output is the same as EmptyStatsAction, so
     * the listener cannot tell an error from a missing result.
     */
    static final class ErrorStatsAction extends Lambda<Unit> implements Function0<Unit>
    {
        final StatsListener statsListener;
        final WalletDb wallet;

        ErrorStatsAction(StatsListener statsListener, WalletDb wallet)
        {
            // Arity 0 matches Function0, whose invoke takes no arguments.
            super(0);
            this.statsListener = statsListener;
            this.wallet = wallet;
        }

        public final void emitEmptyStats()
        {
            this.statsListener.onStats(new StatsDb(this.wallet));
        }

        @Override
        public Unit invoke()
        {
            emitEmptyStats();
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports empty stats when the response holds no usable stats object.
     */
    static final class EmptyStatsAction extends Lambda<Unit> implements Function0<Unit>
    {
        final StatsListener statsListener;
        final WalletDb wallet;

        EmptyStatsAction(StatsListener statsListener, WalletDb wallet)
        {
            super(0);
            this.statsListener = statsListener;
            this.wallet = wallet;
        }

        public final void emitEmptyStats()
        {
            this.statsListener.onStats(new StatsDb(this.wallet));
        }

        @Override
        public Unit invoke()
        {
            emitEmptyStats();
            return Unit.INSTANCE;
        }
    }

    /**
     * Carries values parsed in onSuccess and, when invoked on the main thread, stores payments and
     * emits the full StatsDb.
     */
    static final class ResponseStatsAction extends Lambda<Unit> implements Function0<Unit>
    {
        final TorveLioPoolsProvider provider;
        final MinerRoksStatsResponse minerStats;
        final WalletDb wallet;
        /**
         * Kept as the FloatRef rather than its value; emitStats reads element when it runs.
         */
        final Ref.FloatRef workerHashrate;
        final long hashes;
        final long lastShare;
        final float balanceValue;
        final float unconfirmedBalance;
        final RealmList<WorkerDb> workers;
        final StatsListener statsListener;

        ResponseStatsAction(TorveLioPoolsProvider provider, MinerRoksStatsResponse minerStats, WalletDb wallet, Ref.FloatRef workerHashrate, long hashes, long lastShare, float balanceValue, float unconfirmedBalance, RealmList<WorkerDb> workers, StatsListener statsListener)
        {
            super(0);
            this.provider = provider;
            this.minerStats = minerStats;
            this.wallet = wallet;
            this.workerHashrate = workerHashrate;
            this.hashes = hashes;
            this.lastShare = lastShare;
            this.balanceValue = balanceValue;
            this.unconfirmedBalance = unconfirmedBalance;
            this.workers = workers;
            this.statsListener = statsListener;
        }

        public final void emitStats()
        {
            // Payments are stored before the listener is called, so a listener that reads stored
            // payments already sees them.
            provider.storePayments(minerStats.getPayments(), wallet);

            // The timestamp is taken when the action runs, not when the response arrived; fields
            // this API does not supply get the no-data marker, two of them as ints cast from the
            // float marker.
            StatsDb stat = new StatsDb(System.currentTimeMillis(), this.wallet.getUniqueId(), this.workerHashrate.element, StatsDb.Companion.getNoDataFloat(), (int)StatsDb.Companion.getNoDataFloat(), (int)StatsDb.Companion.getNoDataFloat(), hashes, lastShare, balanceValue, unconfirmedBalance, workers);
            this.statsListener.onStats(stat);
        }

        @Override
        public Unit invoke()
        {
            emitStats();
            return Unit.INSTANCE;
        }
    }

    @Override
    public String getApiUrl(WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Same lookup as getUnits and getSiteUrl, so the alias map affects all three alike.
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, aliases);
        String serverName = info != null ? info.getServer() : null;
        if (serverName == null)
        {
            serverName = "";
        }

        // With no matching coin the server name is empty, and the host then begins with a dot.
        return "https://" + serverName + ".miner.rocks/api";
    }

    @Override
    public long getUnits(WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, aliases);
        Double balanceCorrector = info != null ? info.getBalanceCorrector() : null;
        // The cast truncates, so a corrector of 1e9 gives 1000000000; with no matching coin the
        // divisor is 1.
        return balanceCorrector == null ? 1L : (long)(double)balanceCorrector;
    }

    @Override
    public String getSiteUrl(WalletDb wallet)
    {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinInfo info = CoinLookup.findForWallet(coins, wallet, aliases);
        String serverName = info != null ? info.getServer() : null;
        if (serverName == null)
        {
            serverName = "";
        }

        // Same host as getApiUrl without the api path, and the same empty-server case when no coin
        // matches.
        return "https://" + serverName + ".miner.rocks";
    }

    @Override
    public long getLastSyncTime()
    {
        // A fixed constant, not derived from any request or wallet.
        return 1611300000000L;
    }

    @Override
    public Pool getPool()
    {
        // The pool descriptor is fixed and does not depend on any wallet.
        return new Pool("Miner.Rocks Pools", "https://miner.rocks");
    }

    @Override
    public String getCoinId()
    {
        // The id is the provider class name as a string literal, so renaming the class does not
        // change it.
        return "TorveLioPoolsProvider";
    }
}
