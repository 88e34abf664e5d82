/*
 * Fronts one pool that serves two kinds of coins by handing every wallet operation to one of two
 * inner providers. isOepWallet looks up the wallet's type name in the miners table. Flagged coins
 * go to a PoolProvider that builds a per-coin subdomain host; all other coins, including names
 * missing from the table, go to a multi-coin YiimpStatsProvider. Both inner providers report the
 * outer pool and provider name, so results look the same whichever one handles a wallet. The
 * miners table also supplies the wallet types offered to the user.
 */
package pool.zetmining;

import kotlin.jvm.internal.Intrinsics;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;

import app.format.WalletCoin;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import poolprovider.url.YiimpStatsProvider;

public final class ZetMiningPoolProvider extends WalletCoin {
    private final String providerName;
    private final Pool pool;
    /**
     * Table of supported coins; its order matters only to isOepWallet, which takes the first entry
     * whose name matches.
     */
    private final List<MinerConfig> miners;
    /**
     * Handles every wallet whose miner entry is unflagged or missing.
     */
    private final YiimpStatsProvider multiCoinProvider;
    /**
     * Handles only wallets whose miner entry is flagged, as routed by isOepWallet.
     */
    private final PoolProvider singleCoinProvider;

    @Override
    public Pool getPool() {
        return this.pool;
    }

    @Override
    public String getCoinId() {
        return this.providerName;
    }

    /**
     * Maps each miner to a wallet type in table order and passes its price field as the third
     * value, so HTH appears with an empty one.
     */
    @Override
    public List<WalletTypeDb> getWalletTypes() {
        final Iterable<MinerConfig> minerList = miners;
        Collection<WalletTypeDb> walletTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(minerList, 10));
        for (MinerConfig miner : minerList) {
            walletTypes.add(new WalletTypeDb(miner.getName(), false, miner.getPrice()));
        }
        return (List<WalletTypeDb>) walletTypes;
    }

    /**
     * This method and the three below route the same way, so a given wallet always reaches the
     * same inner provider for its address, balance, stats and transactions.
     */
    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        return this.isOepWallet(wallet) ? this.singleCoinProvider.getWalletAddress(wallet) : this.multiCoinProvider.getWalletAddress(wallet);
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
        if (this.isOepWallet(wallet)) {
            this.singleCoinProvider.fetchBalance(wallet, networkInfolistener);
        } else {
            this.multiCoinProvider.fetchBalance(wallet, networkInfolistener);
        }

    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        if (this.isOepWallet(wallet)) {
            this.singleCoinProvider.requestBalance(wallet, statsListener);
        } else {
            this.multiCoinProvider.requestBalance(wallet, statsListener);
        }

    }

    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        (this.isOepWallet(wallet) ? this.singleCoinProvider : this.multiCoinProvider).fetchTransactions(wallet, transactionsListener);
    }

    /**
     * Used by both inner providers so they report this pool instead of one of their own.
     */
    public final Pool currentPool() {
        return this.pool;
    }

    public final String currentProviderName() {
        return this.providerName;
    }

    // Wallets of OEP coins are served by the single-coin provider, all others by the multi-coin one
    public final boolean isOepWallet(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Linear search comparing each miner name with the wallet's type name exactly and
        // case-sensitively; e.g. Ravencoin matches an unflagged entry and returns false, Ethereum
        // returns true, and a name absent from the table returns false.
        Iterator<MinerConfig> iterator = this.miners.iterator();

        Object found;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                MinerConfig it = (MinerConfig) element;
                if (!Intrinsics.areEqual(it.getName(), wallet.getTypeName())) {
                    continue;
                }

                found = element;
                break;
            }

            found = null;
            break;
        }

        MinerConfig it = (MinerConfig) found;
        return it != null ? it.isOep() : false;
    }

    /**
     * providerName, miners and pool are set before the inner providers are created, so any call
     * those providers make to currentPool or currentProviderName already sees the values.
     */
    public ZetMiningPoolProvider() {
        this.providerName = "ZetMiningPoolProvider";
        this.miners = CollectionsKt.listOf(new MinerConfig[]{new MinerConfig("Ethereum", "ETH", true), new MinerConfig("Ethereum Classic", "ETC", true), new MinerConfig("Expanse", "EXP", true), new MinerConfig("Ubiq", "UBQ", true), new MinerConfig("Musicoin", "MUSIC", true), new MinerConfig("Pirl", "PIRL", true), new MinerConfig("Ravencoin", "RVN", false), new MinerConfig("Motion", "XMN", false), new MinerConfig("HTH", "", false)});
        this.pool = new Pool("ŻET Mining Pool", "https://pool.zet-tech.eu");
        this.singleCoinProvider = new PoolProvider() {
            @Override
            public Pool getPool() {
                return ZetMiningPoolProvider.this.currentPool();
            }

            @Override
            public String getCoinId() {
                return ZetMiningPoolProvider.this.currentProviderName();
            }

            // Maps the six flagged coin names to their subdomains; isOepWallet routes only those
            // six here, so the default branch with an empty subdomain is reached only by a direct
            // call with another name.
            @Override
            public String getBaseUrl(WalletTypeDb type) {
                Intrinsics.checkNotNullParameter(type, "type");
                String subdomain;
                switch (type.getName()) {
                    case "Ethereum":
                        subdomain = "eth";
                        break;
                    case "Ethereum Classic":
                        subdomain = "etc";
                        break;
                    case "Pirl":
                        subdomain = "pirl";
                        break;
                    case "Ubiq":
                        subdomain = "ubq";
                        break;
                    case "Expanse":
                        subdomain = "exp";
                        break;
                    case "Musicoin":
                        subdomain = "mc";
                        break;
                    default:
                        subdomain = "";
                }

                return "https://" + subdomain + ".zet-tech.eu";
            }
        };
        // The same address is passed as both constructor arguments, along with the true flag.
        this.multiCoinProvider = new YiimpStatsProvider("https://multi.zet-tech.eu", "https://multi.zet-tech.eu", true) {
            @Override
            public Pool getPool() {
                return ZetMiningPoolProvider.this.currentPool();
            }

            @Override
            public String getCoinId() {
                return ZetMiningPoolProvider.this.currentProviderName();
            }

        };
    }

    /**
     * Immutable row of the miners table: a display name, the code passed as the wallet type's
     * third value, and whether the coin is served by the single-coin provider.
     */
    public static final class MinerConfig {
        private final String name;
        private final String price;
        private final boolean isOep;

        public MinerConfig(String name, String price, boolean isOep) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(price, "price");
            this.name = name;
            this.price = price;
            this.isOep = isOep;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        public final boolean isOep() {
            return this.isOep;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MinerConfig) {
                    MinerConfig config = (MinerConfig) other;
                    if (Intrinsics.areEqual(this.name, config.name) && Intrinsics.areEqual(this.price, config.price) && this.isOep == config.isOep) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines the fields as (name*31 + price)*31 + flag in int arithmetic, which wraps on
            // overflow; e.g. name HTH (hash 71868), empty price (0) and flag false give 71868*961
            // = 69065148.
            int result = (this.name.hashCode() * 31 + this.price.hashCode()) * 31;
            int oep = this.isOep ? 1 : 0;
            // Adds 1 for a flagged entry and 0 otherwise.
            return result + (oep != 0 ? 1 : oep);
        }

        @Override
        public String toString() {
            return "MinerConfig(name=" + this.name + ", price=" + this.price + ", isOEP=" + this.isOep + ")";
        }
    }
}
