/*
 * Links wallets of several coins to one pool's per-coin hosts: the wallet type's name picks the
 * host, and the API, stats and web-page URLs are all built from it. fetchBalance and
 * requestBalance each build a fresh ApiClient, queue one task that issues an HTTP GET, and start
 * it. The task's callback parses the reply and reports to the caller's listener. StatsCallback
 * calls back through the static accessors to get the unit divisor and to store payments as
 * transactions. Payment and balance amounts arrive as integers scaled by the divisor, and payment
 * times arrive in seconds.
 */
package belmero;

import kotlin.jvm.internal.Intrinsics;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.realm.RealmExtensionsKt;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.NetworkInfoDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.TransactionsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.Data;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.MinerStats;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.Payment;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.oep.belmero.BelmeRoDataResponse;

import io.realm.RealmList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;

import client.ApiClient;
import client.ApiClientBuilder;

public final class BelmeRoProvider extends WalletCoin {

    /**
     * Shared formatter for payment dates in storeTransactions, set in the instance initializer
     * from the default locale's date-time style.
     */
    private final DateFormat dateFormat;

    {
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance();
        Intrinsics.checkNotNull(dateTimeInstance);
        this.dateFormat = dateTimeInstance;
    }

    /**
     * Static bridges that let StatsCallback, in the same package, reach the private getUnitDivisor
     * and storeTransactions.
     */
    public static final long getUnitDivisorOf(BelmeRoProvider provider) {
        return provider.getUnitDivisor();
    }

    public static final void storeTransactionsFor(BelmeRoProvider provider, WalletDb wallet, BelmeRoDataResponse response) {
        provider.storeTransactions(wallet, response);
    }

    // Divisor that turns the API's integer amounts into coins.
    private final long getUnitDivisor() {
        // Worked example: an API amount of 2500000000 divided by this gives 2.5 coins.
        return 1000000000L;
    }

    /**
     * Builds the base host for the wallet's type, then adds the accounts path and the address;
     * checkNotNull throws if the wallet has no type.
     */
    private final String buildAccountApiUrl(WalletDb wallet) {
        WalletTypeDb walletType = wallet.getWalletType();
        Intrinsics.checkNotNull(walletType);
        return getBaseUrl(walletType) + "/api/accounts/" + wallet.getAddr();
    }

    /**
     * Maps a wallet type name to the coin code used in the host name. The match is exact and
     * case-sensitive, so "Ether-1" and "ETHER-1" need separate cases. A null name throws
     * NullPointerException from the String switch.
     */
    private final String getBaseUrl(WalletTypeDb walletType) {
        String name = walletType.getName();
        String name1;
        switch (name) {
            case "DubaiCoin":
                name1 = "dbix";
                break;
            case "ETCC":
                name1 = "etcc";
                break;
            case "Roller":
                name1 = "rol";
                break;
            case "Ethereum Classic":
                name1 = "etc";
                break;
            case "Akroma":
                name1 = "aka";
                break;
            case "Victorium":
                name1 = "vic";
                break;
            case "Ubiq":
                name1 = "ubq";
                break;
            case "Music":
                name1 = "music";
                break;
            case "MOAC":
                name1 = "moac";
                break;
            case "Pirl":
                name1 = "pirl";
                break;
            case "Musicoin":
                name1 = "music";
                break;
            case "Callisto":
                name1 = "clo";
                break;
            case "Goldiam":
                name1 = "gol";
                break;
            case "Ellaism":
                name1 = "ella";
                break;
            case "Ether-1":
                name1 = "etho";
                break;
            case "ETHER-1":
                name1 = "etho";
                break;
            // Any name without a case lands here instead of throwing, so a URL is still returned.
            default:
                name1 = "";
                break;
        }
        return "https://mining-" + name1 + ".pool.sexy";
    }

    /**
     * Turns the response's payment list into transaction records and writes them in one Realm
     * write. The null checks walk data, then miner_stats, then payments. If real is null or any
     * step is missing, the loop is skipped and an empty TransactionsDb for the wallet is still
     * saved.
     */
    private final void storeTransactions(WalletDb wallet, BelmeRoDataResponse real) {
        RealmList<TransactionDb> transactions = new RealmList<>();
        Data data = real == null ? null : real.getData();
        List<Payment> list = null;
        if (data != null) {
            MinerStats minerStats = data.getMiner_stats();
            if (minerStats != null) {
                list = minerStats.getPayments();
            }
        }
        if (list != null) {
            // Re-reads the same getter chain, relying on the checks above having found each step
            // non-null.
            Iterable<Payment> payments = real.getData().getMiner_stats().getPayments();
            int size = CollectionsKt.collectionSizeOrDefault(payments, 10);
            Collection<TransactionDb> collection = new ArrayList<>(size);
            for (Payment it : payments) {
                // Each payment becomes one record with a random id, the wallet address, the amount
                // over the unit divisor (500000000 becomes 0.5), the timestamp times 1000 to turn
                // seconds into Date milliseconds, that time formatted by dateFormat, and the
                // payment's tx.
                collection.add(new TransactionDb(
                        (long) new Random().nextLong(),
                        wallet.getAddr(), "",
                        ((double) it.getAmount() / getUnitDivisor()),
                        it.getTimestamp() * 1000,
                        getDateFormat().format(new Date(it.getTimestamp() * 1000)).toString(),
                        it.getTx(), 0));
            }
            transactions.addAll(collection);
        }
        final TransactionsDb transactionsDb = new TransactionsDb(wallet, transactions);
        // TransactionsSaver wraps the record as the write block run against the default Realm.
        RealmExtensionsKt.writeToDefaultRealm(new TransactionsSaver(transactionsDb));
    }

    @Override
    public Pool getPool() {
        return new Pool("Pool Sexy", "http://pool.sexy");
    }

    @Override
    public String getCoinId() {
        return "BelmeroProvider";
    }

    /**
     * Every name listed here has a matching case in getBaseUrl, so a new type needs a case there
     * too or its host gets no coin code.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(
                new WalletTypeDb("Akroma", false, "AKA"),
                new WalletTypeDb("Callisto", false, "CLO"),
                new WalletTypeDb("DubaiCoin", false, "DBIX"),
                new WalletTypeDb("Ellaism", false, "ELLA"),
                new WalletTypeDb("Ethereum Classic", false, "ETC"),
                new WalletTypeDb("ETCC", false, ""),
                new WalletTypeDb("Ether-1", false, "ETHO"),
                new WalletTypeDb("MOAC", false, "MOAC"),
                new WalletTypeDb("Musicoin", false, "MUSIC"),
                new WalletTypeDb("Pirl", false, "PIRL"),
                new WalletTypeDb("Roller", false, ""),
                new WalletTypeDb("Goldiam", false, ""),
                new WalletTypeDb("Ubiq", false, "UBQ"),
                new WalletTypeDb("Victorium", false, "VIC"));
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        WalletTypeDb walletType = wallet.getWalletType();
        Intrinsics.checkNotNull(walletType);
        return getBaseUrl(walletType) + "/#/account/" + wallet.getAddr();
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
        // An invalid wallet is answered at once with a placeholder NetworkInfoDb holding only the
        // provider id and type name, and no request is made.
        if (!wallet.isValid()) {
            networkInfolistener.onNetworkInfo(new NetworkInfoDb(
                    wallet.getProviderId(),
                    wallet.getTypeName()));
            return;
        }
        ApiClient apiClient = new ApiClientBuilder().build();
        // One counter per fetchBalance call, shared by the task and its callback so that
        // NetworkInfoCallback counts the errors reported for this request.
        AtomicInteger failureCount = new AtomicInteger(0);
        WalletTypeDb walletType = wallet.getWalletType();
        Intrinsics.checkNotNull(walletType);
        String url = Intrinsics.stringPlus(getBaseUrl(walletType), "/api/stats");
        apiClient.addTask(new NetworkInfoTask(url, wallet, networkInfolistener, failureCount));
        apiClient.start();
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // There is no validity check here; StatsCallback checks the wallet when the reply arrives.
        // Each call builds its own client, so concurrent requests share no client.
        ApiClient apiClient = new ApiClientBuilder().build();
        String url = buildAccountApiUrl(wallet);
        apiClient.addTask(new StatsTask(url, wallet, this, statsListener));
        apiClient.start();
    }

    public final DateFormat getDateFormat() {
        return dateFormat;
    }
}
