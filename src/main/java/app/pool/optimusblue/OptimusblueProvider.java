/*
 * Describes the Optimusblue pool to a CryptonoteProvider through a private table of PoolConfig
 * entries. For each coin, an entry holds a display name, a site URL, an API URL on a separate
 * port, a price ticker and a balanceCorrector. getWalletTypes publishes the names as wallet types.
 * Each per-wallet getter first finds the entry whose name equals the wallet's type name, then
 * reads one field from it or falls back to a default.
 */
package app.pool.optimusblue;

import app.pool.CryptonoteProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class OptimusblueProvider extends CryptonoteProvider {
    /**
     * List order is the order of the wallet types. Names must stay identical to the stored wallet
     * type names, because lookups compare them exactly. MASK and MoX carry an empty price ticker.
     * balanceCorrector is 100000000 for CryptoPayAfrica and Plenteum and 1000000000000 for the
     * rest.
     */
    private final List<PoolConfig> configs = CollectionsKt.listOf(new PoolConfig[]{
            new PoolConfig("CryptoPayAfrica", "https://cpa.optimusblue.com", "https://cpa.optimusblue.com:8129", "CPA", 100000000L),
            new PoolConfig("Masari", "https://msr.optimusblue.com", "https://msr.optimusblue.com:8119", "MSR", 1000000000000L),
            new PoolConfig("MASK", "https://mask.optimusblue.com", "https://mask.optimusblue.com:8119", "", 1000000000000L),
            new PoolConfig("MoX", "https://mox.optimusblue.com", "https://mox.optimusblue.com:8119", "", 1000000000000L),
            new PoolConfig("Plenteum", "https://ple.optimusblue.com", "https://ple.optimusblue.com:8119", "PLE", 100000000L)
    });

    @Override
    public String getCoinId() {
        return "OptimusblueComPoolProvider";
    }

    @Override
    public Pool getPool() {
        return new Pool("Optimusblue", "https://optimusblue.com");
    }

    // Finds the pool config whose name matches the wallet's type name.
    private final PoolConfig findConfig(WalletDb walletDb) {
        // Linear scan in list order: the first entry whose name is equal (case-sensitive and
        // null-safe through Intrinsics.areEqual) wins. Null is returned when none matches, and
        // every caller below turns that into a default.
        Iterator<PoolConfig> it = this.configs.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            PoolConfig next = it.next();
            if (Intrinsics.areEqual(next.getName(), walletDb.getTypeName())) {
                return next;
            }
        }
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        Iterable<PoolConfig> items = this.configs;
        // Presized to the source's size, or to 10 when the source isn't a Collection.
        ArrayList<WalletTypeDb> walletTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (PoolConfig item : items) {
            walletTypes.add(new WalletTypeDb(item.getName(), false, item.getPrice()));
        }
        return walletTypes;
    }

    @Override
    public String getApiUrl(WalletDb wallet) {
        PoolConfig findConfig = findConfig(wallet);
        if (findConfig != null) {
            return findConfig.getApiUrl();
        }
        // Unmatched wallets get the pool homepage, which carries no API port.
        return getPool().getUrl();
    }

    @Override
    public long getUnits(WalletDb wallet) {
        PoolConfig findConfig = findConfig(wallet);
        if (findConfig != null) {
            // For example, a Masari wallet gets 1000000000000 and a Plenteum wallet gets
            // 100000000.
            return findConfig.getBalanceCorrector();
        }
        // Default for wallets whose type is not in the table.
        return 1000000000L;
    }

    @Override
    public String getSiteUrl(WalletDb wallet) {
        PoolConfig findConfig = findConfig(wallet);
        if (findConfig != null) {
            return findConfig.getUrl();
        }
        return getPool().getUrl();
    }

    /**
     * Immutable record of one coin's settings; equals, hashCode and toString cover all five
     * fields.
     */
    private static final class PoolConfig {
        private final String apiUrl;
        private final long balanceCorrector;
        private final String name;
        private final String price;
        private final String url;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PoolConfig) {
                    PoolConfig config = (PoolConfig) obj;
                    // The strings are compared null-safely first, then balanceCorrector as a
                    // primitive.
                    if (Intrinsics.areEqual(this.name, config.name) && Intrinsics.areEqual(this.url, config.url) && Intrinsics.areEqual(this.apiUrl, config.apiUrl) && Intrinsics.areEqual(this.price, config.price)) {
                        if (this.balanceCorrector == config.balanceCorrector) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, using the usual multiplier 31.
            // The strings are dereferenced directly, so every entry must be built with non-null
            // strings, as all entries above are.
            return (((this.name.hashCode() * 31 + this.url.hashCode()) * 31 + this.apiUrl.hashCode()) * 31 + this.price.hashCode()) * 31 + Long.hashCode(this.balanceCorrector);
        }

        @Override
        public String toString() {
            return "PoolConfig(name=" + this.name + ", url=" + this.url + ", apiUrl=" + this.apiUrl + ", price=" + this.price + ", balanceCorrector=" + this.balanceCorrector + ")";
        }

        public PoolConfig(String name, String url, String apiUrl, String price, long balanceCorrector) {
            this.name = name;
            this.url = url;
            this.apiUrl = apiUrl;
            this.price = price;
            this.balanceCorrector = balanceCorrector;
        }

        public final String getName() {
            return this.name;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getPrice() {
            return this.price;
        }

        public final long getBalanceCorrector() {
            return this.balanceCorrector;
        }

        public final String getApiUrl() {
            return this.apiUrl;
        }
    }
}
