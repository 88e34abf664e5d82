/*
 * Describes one mining pool to the stats layer: its name and site, the two wallet types it
 * supports, and lookups that map a wallet type name, given either as the full coin name or as the
 * ticker, to a dashboard link, an API base and a unit factor. Unknown names give an empty string
 * from the link and base lookups but an exception from the unit lookup.
 */
package app.pool.ethermine;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import pool.stats.PoolStatsProvider;

public final class EtherminePoolProvider extends PoolStatsProvider {
    /**
     * Built once per instance; getWalletTypes returns this same list on every call.
     */
    private final List<WalletTypeDb> walletTypes = CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Ethereum", false, "ETH"), new WalletTypeDb("Ethereum Classic", false, "ETC")});

    @Override
    public Pool getPool() {
        return new Pool("Ethermine Bitfly", "https://ethermine.org");
    }

    @Override
    public String getCoinId() {
        return "EtherminePoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.walletTypes;
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        String typeName = wallet.getTypeName();
        // A switch on a String throws NullPointerException if getTypeName returns null; any name
        // outside these four falls through to the empty string.
        switch (typeName) {
            case "Ethereum":
            case "ETH": {
                // The wallet address fills the single placeholder; the classic coin uses a
                // separate host below.
                String format = String.format("https://ethermine.org/miners/%s/dashboard", Arrays.copyOf(new Object[]{wallet.getAddr()}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                return format;
            }
            case "Ethereum Classic":
            case "ETC": {
                String format2 = String.format("https://etc.ethermine.org/miners/%s/dashboard", Arrays.copyOf(new Object[]{wallet.getAddr()}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(this, *args)");
                return format2;
            }
            default:
                return "";
        }
    }

    @Override
    public long getCoinUnit(String walletType) {
        // Everything thrown here, including a null argument rejected by the check, passes through
        // the catch and rethrowUnchecked, so the method declares no checked exception.
        try {
            Intrinsics.checkNotNullParameter(walletType, "walletType");
            String str = walletType;
            switch (str) {
                case "Ethereum":
                    // All four accepted names give the same factor of 10^18, which still fits in a
                    // long.
                    return 1000000000000000000L;
                case "Ethereum Classic":
                    return 1000000000000000000L;
                case "ETC":
                    return 1000000000000000000L;
                case "ETH":
                    return 1000000000000000000L;
                default:
                    break;
            }
            // Reached only for an unrecognised name; it escapes as this checked Exception without
            // wrapping.
            throw new Exception("Can not determine factor");
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public String getBaseUrl(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        switch (name) {
            case "Ethereum":
                return "https://api.ethermine.org";
            case "ETC":
                return "https://api-etc.ethermine.org";
            case "ETH":
                return "https://api.ethermine.org";
            case "Ethereum Classic":
                return "https://api-etc.ethermine.org";
            default:
                return "";
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is rethrown unchanged;
        // the RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
