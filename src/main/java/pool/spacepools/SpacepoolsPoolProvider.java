/*
 * Fetches balance, hashrate and per-worker stats for Electroneum, Sumokoin, Graft and Dero wallets
 * from the Spacepools API and turns them into one StatsDb. requestBalance derives a coin-specific
 * API host from the wallet type. It queues a stats request and then a worker request, which share
 * two reference holders, and hands completion to StatsFetchListener. That listener calls back into
 * buildStatsDb, which parses the hashrate strings and scales the raw balance by a per-coin
 * divisor. Parse failures are reported to the service and become zero rather than being thrown.
 */
package pool.spacepools;

import app.coin.StatsListener;
import app.format.WalletCoin;

import kotlin.collections.CollectionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.StatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.Worker;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.spacepools.WorkerResponse;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import client.ApiClient;
import client.ApiClientBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.text.StringsKt;

public final class SpacepoolsPoolProvider extends WalletCoin {
    /**
     * Four types, each with its ticker symbol. Their names are the strings the host-prefix and
     * divisor switches match on.
     */
    private final List<WalletTypeDb> walletTypes = CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Electroneum", false, "ETN"), new WalletTypeDb("Sumokoin", false, "SUMO"), new WalletTypeDb("Graft", false, "GRFT"), new WalletTypeDb("Dero", false, "DERO")});

    // Lets the completion listener build stats through the private builder.
    public static final StatsDb access$buildStatsDb(SpacepoolsPoolProvider provider, StatsResponse statsResponse, WorkerResponse workerResponse, WalletDb walletDb) {
        return provider.buildStatsDb(statsResponse, workerResponse, walletDb);
    }

    // Atomic units per coin; Dero and unknown types use the default.
    private final long getDivisor(WalletDb walletDb) {
        // Uses the wallet's own type name, whereas the URL helpers read the name from the linked
        // WalletTypeDb. Switching on hashCode and then checking equals is the usual form of a
        // string switch; the equals guard stops a different name that shares the hash from
        // matching.
        String typeName = walletDb.getTypeName();
        switch (typeName.hashCode()) {
            case -1685496019:
                if (typeName.equals("Sumokoin")) {
                    return 1000000000;
                }
                break;
            case -1663100805:
                if (typeName.equals("Electroneum")) {
                    return 100;
                }
                break;
            case 2126494:
                typeName.equals("Dero");
                break;
            case 69062660:
                if (typeName.equals("Graft")) {
                    return 10000000000L;
                }
                break;
        }
        return 1000000000000L;
    }

    private final String getWorkerStatsPath(String str) {
        return Intrinsics.stringPlus("/v1/stats/workerStats/", str);
    }

    private final String getStatsPath(String str) {
        return Intrinsics.stringPlus("/v1/stats/address/", str);
    }

    private final String getApiBaseUrl(WalletDb walletDb) {
        String str;
        WalletTypeDb walletType = walletDb.getWalletType();
        String name = walletType == null ? null : walletType.getName();
        if (name != null) {
            switch (name.hashCode()) {
                case -1685496019:
                    if (name.equals("Sumokoin")) {
                        str = "sumo.";
                        break;
                    }
                    str = "";
                    break;
                case -1663100805:
                    if (name.equals("Electroneum")) {
                        str = "etn.";
                        break;
                    }
                    str = "";
                    break;
                case 2126494:
                    if (name.equals("Dero")) {
                        str = "dero.";
                        break;
                    }
                    str = "";
                    break;
                case 69062660:
                    if (name.equals("Graft")) {
                        str = "graft.";
                        break;
                    }
                    str = "";
                    break;
                default:
                    str = "";
                    break;
            }
        } else {
            str = "";
        }
        return Intrinsics.stringPlus("https://api.", Intrinsics.stringPlus(str, "spacepools.org"));
    }

    private final float parseHashrate(String str) {
        try {
            // Takes the text before the first space, so "12.5 H/s" parses to 12.5. A null string,
            // or one with no space such as "12.5", returns 0 without parsing.
            return (str == null || !StringsKt.contains(str, " ", false)) ? 0.0F : Float.parseFloat((String) StringsKt.split(str, new String[]{" "}, false, 0).get(0));
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric leading part such as "n/a H/s" lands here. The error is reported with
            // this provider's coin id and the raw string, and the hashrate becomes 0.
            getService().reportException(Intrinsics.stringPlus(getCoinId(), " Hashrate parse error " + str), e);
            return 0.0F;
        }
    }

    private final float calculateBalance(WalletDb walletDb, StatsResponse statsResponse) {
        double balance = statsResponse.getStats().getBalance();
        try {
            // Converts atomic units to whole coins. For example, 2500000000 over the Sumokoin
            // divisor of 10^9 gives 2.5, and 250 Electroneum units over 100 also give 2.5. Any
            // exception raised while finding the divisor is reported and yields 0.
            return (float) (balance / ((double) getDivisor(walletDb)));
        } catch (Exception e) {
            getService().reportException(getCoinId() + " Balance parse error " + balance, e);
            return 0.0F;
        }
    }

    private final StatsDb buildStatsDb(StatsResponse statsResponse, WorkerResponse workerResponse, WalletDb walletDb) {
        float parseHashrate = parseHashrate(statsResponse.getStats().getHashrate());
        float calculateBalance = calculateBalance(walletDb, statsResponse);
        RealmList<WorkerDb> realmList = new RealmList<>();
        Iterable<Worker> workers = workerResponse.getWorkers();
        // Pre-sized to the worker count when the iterable is a collection, otherwise to 10.
        Collection<WorkerDb> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workers, 10));
        for (Worker worker : workers) {
            StatsDb.StatsDbDefaults workerDefaults = StatsDb.Companion;
            // Each worker keeps its rig id and parsed hashrate. The two remaining slots get the
            // no-data markers, with the float marker cast to long.
            arrayList.add(new WorkerDb(worker.getRigId(), parseHashrate(worker.getHashRate()), workerDefaults.getNoDataLong(), (long) workerDefaults.getNoDataFloat()));
        }
        realmList.addAll(arrayList);
        StatsDb.StatsDbDefaults statsDbDefaults = StatsDb.Companion;
        // Only the timestamp, wallet id, total hashrate, last share, balance and worker list carry
        // fetched values. Every other slot gets a no-data default from StatsDb.
        return new StatsDb(System.currentTimeMillis(), walletDb.getUniqueId(), parseHashrate, statsDbDefaults.getNoDataFloat(), statsDbDefaults.getNoDataInt(), statsDbDefaults.getNoDataInt(), statsDbDefaults.getNoDataLong(), statsResponse.getStats().getLastShare(), calculateBalance, statsDbDefaults.getNoDataFloat(), realmList);
    }

    @Override
    public Pool getPool() {
        return new Pool("Spacepools", "https://spacepools.org");
    }

    @Override
    public String getCoinId() {
        return "SpacepoolsProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.walletTypes;
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        String str;
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        WalletTypeDb walletType = wallet.getWalletType();
        String name = walletType == null ? null : walletType.getName();
        if (name != null) {
            switch (name) {
                case "Sumokoin":
                    str = "sumo.";
                    break;
                case "Electroneum":
                    str = "etn.";
                    break;
                case "Dero":
                    str = "dero.";
                    break;
                case "Graft":
                    str = "graft.";
                    break;
                default:
                    str = "";
                    break;
            }
        } else {
            str = "";
        }
        return Intrinsics.stringPlus("https://" + str, "spacepools.org/");
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        ApiClient build = new ApiClientBuilder().setLogging(false).build();
        // Empty holders shared by both tasks and the completion listener. A holder still null at
        // the end marks a request that failed, was skipped or could not be parsed.
        ObjectRef<StatsResponse> objectRef = new ObjectRef<>();
        ObjectRef<WorkerResponse> objectRef2 = new ObjectRef<>();
        String stringPlus = Intrinsics.stringPlus(getApiBaseUrl(wallet), getStatsPath(wallet.getAddr()));
        String stringPlus2 = Intrinsics.stringPlus(getApiBaseUrl(wallet), getWorkerStatsPath(wallet.getAddr()));
        build.addTask(new StatsRequestTask(stringPlus, objectRef));
        // The worker task reads the stats holder to decide whether to run, so it relies on running
        // after the stats task.
        build.addTask(new WorkerRequestTask(objectRef, stringPlus2, objectRef2));
        build.setCallback(new StatsFetchListener(objectRef, objectRef2, wallet, statsListener, this));
        build.start();
    }
}
