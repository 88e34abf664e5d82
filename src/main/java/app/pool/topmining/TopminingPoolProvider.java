/*
 * Routes each wallet of a multi-coin pool to a per-coin configuration matched by the wallet's type
 * name. Balance, stats and transaction requests are forwarded to that configuration's provider.
 * Every configuration here shares one inner PoolProvider, whose base URL is resolved back through
 * the same configuration list, giving a per-coin subdomain. A wallet whose type name matches no
 * configuration gets an error on its listener, or the pool's root URL for links.
 */
package app.pool.topmining;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.format.WalletCoin;
import app.pool.provider.PoolProvider;

import kotlin.collections.CollectionsKt;

public final class TopminingPoolProvider extends WalletCoin {
    /**
     * Declared before coins because its instance is passed into each CoinConfig, and the
     * CoinConfig constructor rejects a null provider. It reads coins only when called, so it is
     * fine that the list does not exist yet when this object is built.
     */
    private final PoolProvider fallbackProvider = new PoolProvider(false) {

        @Override
        public String getBaseUrl(WalletTypeDb type) {
            Intrinsics.checkNotNullParameter(type, "type");
            CoinConfig coinConfig = TopminingPoolProvider.this.findCoinByType(type);
            if (coinConfig == null) {
                return "https://topmining.co.kr";
            }
            return "https://" + coinConfig.getServerPrefix() + ".topmining.co.kr";
        }

        @Override
        public Pool getPool() {
            // Pool and id are forwarded to the outer class, so the shared provider reports itself
            // as this pool.
            return TopminingPoolProvider.this.getPool();
        }

        @Override
        public String getCoinId() {
            return TopminingPoolProvider.this.getCoinId();
        }
    };
    /**
     * The order here fixes the order of getWalletTypes and the search order of the lookups. Names
     * must match wallet type names exactly, since the lookups compare case-sensitively.
     */
    private final List<CoinConfig> coins = CollectionsKt.listOf(new CoinConfig("Ethersocial", "ESN", "esn", fallbackProvider),
            new CoinConfig("Callisto", "CLO", "clo", fallbackProvider),
            new CoinConfig("Pirl", "PIRL", "pirl", fallbackProvider),
            new CoinConfig("Metaverse", "etp", "etp", fallbackProvider));

    @Override
    public Pool getPool() {
        return new Pool("TOPmining", "https://topmining.co.kr");
    }

    @Override
    public String getCoinId() {
        return "TopminingCoKrPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        Iterable<CoinConfig> configs = coins;
        // The capacity hint uses the list's size, since coins is a collection; the 10 is used only
        // when the iterable has no known size.
        ArrayList<WalletTypeDb> destination = new ArrayList<WalletTypeDb>(CollectionsKt.collectionSizeOrDefault(configs, 10));

        for (CoinConfig item : configs) {
            // The config's price field becomes the ticker of the wallet type, so Metaverse gets
            // the lowercase "etp".
            destination.add(
                    new WalletTypeDb(item.getName(), false, item.getPrice()));
        }
        return destination;
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        CoinConfig coinConfig = findCoinByWallet(wallet);
        if (coinConfig == null) {
            return "https://topmining.co.kr";
        }
        return "https://" + coinConfig.getServerPrefix() + ".topmining.co.kr/#/account/" + wallet.getAddr();
    }

    @Override
    public void fetchBalance(WalletDb wallet, NetworkInfoListener networkInfolistener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(networkInfolistener, "networkInfolistener");
        CoinConfig coinConfig = findCoinByWallet(wallet);
        // Without a matching config, the error goes to the listener and no request is made.
        if (coinConfig == null) {
            networkInfolistener.onError(new Exception("TopminingCoKrPoolProvider. Can not find coin config."));
            return;
        }
        coinConfig.getProvider().fetchBalance(wallet, networkInfolistener);
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        CoinConfig coinConfig = findCoinByWallet(wallet);
        if (coinConfig == null) {
            statsListener.onError(new Exception("TopminingCoKrPoolProvider. Can not find coin config."));
            return;
        }
        coinConfig.getProvider().requestBalance(wallet, statsListener);
    }

    @Override
    public void fetchTransactions(WalletDb wallet, TransactionsListener transactionsListener) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(transactionsListener, "transactionsListener");
        CoinConfig coinConfig = findCoinByWallet(wallet);
        // Same pattern as the balance calls: a missing config is reported through the listener's
        // onError, not thrown.
        if (coinConfig == null) {
            transactionsListener.onError(new Exception("TopminingCoKrPoolProvider. Can not find coin config."));
            return;
        }
        coinConfig.getProvider().fetchTransactions(wallet, transactionsListener);
    }

    /**
     * Does a linear scan for the first config whose name equals the wallet's type name, using a
     * null-safe comparison. It returns null when nothing matches.
     */
    public final CoinConfig findCoinByWallet(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Iterable<CoinConfig> configs = coins;
        CoinConfig found = null;
        Iterator<CoinConfig> iterator = configs.iterator();

        while (iterator.hasNext()) {
            CoinConfig config = iterator.next();
            if (Intrinsics.areEqual(config.getName(), wallet.getTypeName())) {
                found = config;
                break;
            }
        }
        return found;
    }

    /**
     * Matches on the wallet type's name instead of a wallet. The shared provider uses it to build
     * per-coin URLs.
     */
    public final CoinConfig findCoinByType(WalletTypeDb type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Iterable<CoinConfig> configs = coins;
        CoinConfig found = null;
        Iterator<CoinConfig> iterator = configs.iterator();

        while (iterator.hasNext()) {
            CoinConfig config = iterator.next();
            if (Intrinsics.areEqual(config.getName(), type.getName())) {
                found = config;
                break;
            }
        }
        return found;
    }

    /**
     * Holds an immutable value per coin, made of a display name, a ticker stored as price, a
     * subdomain prefix and the provider that handles requests. Equality compares all four fields,
     * the provider through its own equals.
     */
    public static final class CoinConfig {
        private final String name;
        private final String price;
        private final String serverPrefix;
        private final WalletCoin provider;

        public CoinConfig(String name, String price, String serverPrefix, WalletCoin provider) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(serverPrefix, "serverPrefix");
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.name = name;
            this.price = price;
            this.serverPrefix = serverPrefix;
            this.provider = provider;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        public final WalletCoin getProvider() {
            return this.provider;
        }

        public final String getServerPrefix() {
            return this.serverPrefix;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof CoinConfig)) {
                return false;
            } else {
                CoinConfig other = (CoinConfig) o;
                if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.price, other.price)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.serverPrefix, other.serverPrefix)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.provider, other.provider)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the field hashes with multiplier 31 in declaration order, consistent with
            // equals.
            return ((this.name.hashCode() * 31 + this.price.hashCode()) * 31 + this.serverPrefix.hashCode()) * 31 + this.provider.hashCode();
        }

        @Override
        public String toString() {
            return "CoinConfig(name=" + this.name + ", price=" + this.price + ", serverPrefix=" + this.serverPrefix + ", provider=" + this.provider + ")";
        }
    }
}
