/*
 * Turns pool descriptions into coin lists, with one PoolCoin per pool and wallet type, and filters
 * pools by a wallet type. DefaultImpls holds the shared logic as static methods that take the
 * provider explicitly, so any implementation can delegate to them. getCoinsByPool goes through
 * getAllCoins$default, which takes the pool list from getPools() before reaching getAllCoins. When
 * a pool id cannot be resolved, getAllCoins calls back into the provider's getAllCoins with no id.
 * Coin lists come back sorted by wallet type name.
 */
package app.pools2;

import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

public interface CoinProvider {
    List<PoolCoin> getAllCoins(List<? extends WalletCoin> pools, String poolId);

    List<WalletCoin> getPoolsForWalletType(WalletTypeDb type);

    List<PoolCoin> getCoinsByPool(String poolName);

    List<WalletCoin> getPools();

    // Default implementations of the interface methods
    final class DefaultImpls {
        /**
         * With a null type the pool list comes back unfiltered. Otherwise pools with an empty
         * wallet type list are dropped first, then pools with no type matching the requested one.
         * The lazy sequence is only materialised by toList at the end.
         */
        public static List<WalletCoin> getPoolsForWalletType(CoinProvider provider, WalletTypeDb type) {
            List<WalletCoin> pools = provider.getPools();
            // Accepts pools that support the requested wallet type
            final class SupportsWalletType extends Lambda implements Function1 {
                SupportsWalletType() {
                    super(1);
                }

                public final boolean supportsWalletType(WalletCoin it) {
                    for (WalletTypeDb walletType : it.getWalletTypes()) {
                        // One matching type is enough to keep the pool, so the loop stops at the
                        // first hit.
                        if (walletType.compareNameAndType(type)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object invoke(Object o) {
                    return supportsWalletType((WalletCoin) o);
                }
            }
            return type != null ? SequencesKt.toList(SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence(pools), NonEmptyPoolFilter.INSTANCE), new SupportsWalletType())) : pools;
        }

        public static List<PoolCoin> getCoinsByPool(CoinProvider provider, String poolName) {
            // Mask 3 replaces both the pool list with getPools() and the id with null, which gives
            // every distinct coin. Mask 1 replaces only the list, so poolName is used as the pool
            // id and matched against getCoinId().
            return poolName == null ? getAllCoins$default(provider, null, null, 3, null) : getAllCoins$default(provider, null, poolName, 1, null);
        }

        public static List<PoolCoin> getAllCoins(CoinProvider provider, List<? extends WalletCoin> pools, String poolId) {
            List<PoolCoin> coins;
            // Example: with pool A (coinId "a", types BTC and ETH) and poolId "a", the result is
            // PoolCoin("a", BTC) and PoolCoin("a", ETH), sorted by name.
            if (poolId != null) {
                WalletCoin selectedPool = null;
                for (WalletCoin pool : pools) {
                    if (poolId.equals(pool.getCoinId())) {
                        selectedPool = pool;
                        break;
                    }
                }
                List<WalletTypeDb> walletTypes;
                // A matching pool with an empty type list gives an empty list here, not null, so
                // it does not fall back to all coins.
                if (selectedPool != null && (walletTypes = selectedPool.getWalletTypes()) != null) {
                    ArrayList<PoolCoin> poolCoins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(walletTypes, 10));
                    for (WalletTypeDb walletType : walletTypes) {
                        poolCoins.add(new PoolCoin(poolId, walletType));
                    }
                    coins = poolCoins;
                } else {
                    coins = null;
                }
                if (coins == null) {
                    // An unknown id, or a matched pool with null wallet types, falls back to the
                    // provider's own getAllCoins with no id. For this default that means every
                    // distinct coin across all pools.
                    coins = provider.getAllCoins(pools, null);
                }
            } else {
                ArrayList<PoolCoin> allCoins = new ArrayList<>();
                for (WalletCoin pool : pools) {
                    List<WalletTypeDb> walletTypes = pool.getWalletTypes();
                    // Pools without wallet types contribute nothing instead of failing.
                    if (walletTypes == null) {
                        continue;
                    }
                    Collection<PoolCoin> poolCoins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(walletTypes, 10));
                    for (WalletTypeDb walletType : walletTypes) {
                        poolCoins.add(new PoolCoin(pool.getCoinId(), walletType));
                    }
                    CollectionsKt.addAll(allCoins, poolCoins);
                }
                // Keep only the first coin of each name
                HashSet<String> seenNames = new HashSet<>();
                ArrayList<PoolCoin> distinctCoins = new ArrayList<>();
                coins = distinctCoins;
                for (PoolCoin coin : allCoins) {
                    // Pools are visited in list order. For A [BTC, ETH] and B [BTC], the kept
                    // coins are A-BTC and A-ETH, and B-BTC is dropped.
                    if (seenNames.add(coin.getWalletType().getName())) {
                        distinctCoins.add(coin);
                    }
                }
            }
            return CollectionsKt.sortedWith(coins, new Comparator<PoolCoin>() {
                @Override
                public final int compare(PoolCoin first, PoolCoin second) {
                    // compareValues orders a null name before any non-null one instead of
                    // throwing.
                    return ComparisonsKt.compareValues(first.getWalletType().getName(), second.getWalletType().getName());
                }
            });
        }

        // Fills in the arguments whose bits are set in the mask with their defaults
        public static List getAllCoins$default(CoinProvider provider, List pools, String poolId, int mask, Object marker) {
            // A non-null marker is rejected, so callers must pass null there.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllCoins");
            }
            // Bit 1 of the mask substitutes getPools() for the pool list, and bit 2 substitutes
            // null for the id. Arguments whose bits are unset pass through as given.
            return provider.getAllCoins((mask & 1) != 0 ? provider.getPools() : pools, (mask & 2) != 0 ? null : poolId);
        }
    }
}
