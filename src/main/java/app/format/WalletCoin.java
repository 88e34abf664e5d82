/*
 * Base type for wallet coin providers: subclasses must supply the coin id, pool, wallet types,
 * address lookup and a balance request. Optional abilities such as fetching balance or
 * transactions default to off and answer their listener with an error. Each instance is a
 * KoinComponent that obtains Analytics lazily. The constructor only wraps a
 * ServiceLazyInitializer, and the first getService call resolves Analytics from Koin's root scope,
 * after which the same object is returned. IdLine pairs a title with a description for showing an
 * address.
 */
package app.format;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.analytics.Analytics;
import app.coin.CoinInfo;
import app.coin.NetworkInfoListener;
import app.coin.StatsListener;
import app.coin.TransactionsListener;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class WalletCoin implements KoinComponent {
    private final Lazy service$delegate;

    static {
        new DefaultsMarker(null);
    }

    public WalletCoin() {
        super();
        // SYNCHRONIZED mode means concurrent first calls to getService run the Koin lookup once
        // and all receive the same Analytics. The null qualifier and null parameters make it a
        // plain lookup by class.
        this.service$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLazyInitializer(this, null, null));
    }

    public abstract List<WalletTypeDb> getWalletTypes();

    public abstract Pool getPool();

    public abstract String getCoinId();

    public abstract void requestBalance(@NotNull WalletDb walletdb, @NotNull StatsListener iParams);

    public abstract String getWalletAddress(@NotNull WalletDb walletdb);

    public void prepareWallet(@NotNull WalletDb wallet, @NotNull AppCompatActivity context) {
    }

    public boolean isEnabled() {
        return true;
    }

    public long getLastSyncTime() {
        return -1;
    }

    // True when the last sync happened within the past 14 days.
    public boolean isSyncedRecently() {
        // -1 is the never-synced value, so the default getLastSyncTime makes this false. The
        // window is 1,209,600,000 ms, which fits in an int. Example: a sync 13 days ago gives
        // 1,123,200,000 ms, under the limit, so the result is true; a sync 15 days ago gives
        // 1,296,000,000 ms, so it is false. A timestamp in the future makes the difference
        // negative and also yields true.
        return getLastSyncTime() != -1 && System.currentTimeMillis() - getLastSyncTime() < (1000 * 60 * 60 * 24 * 14);
    }

    public boolean supportsBalance() {
        return false;
    }

    public void fetchBalance(@NotNull WalletDb wallet, @NotNull NetworkInfoListener networkInfolistener) {
        // Pairs with supportsBalance, which is false by default; without an override the listener
        // still gets a callback, an error, rather than none.
        networkInfolistener.onError(new Exception("Not implemented"));
    }

    public boolean supportsTransactions() {
        return false;
    }

    public void fetchTransactions(@NotNull WalletDb wallet, @NotNull TransactionsListener transactionsListener) {
        transactionsListener.onError(new Exception("Not implemented"));
    }

    public IdLine getAddressLine(Context context) {
        String string = context.getString(R.string.address);
        return new IdLine(string, "");
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @NotNull
    public final Analytics getService() {
        return (Analytics) service$delegate.getValue();
    }

    @NotNull
    public List<WalletTypeDb> toWalletTypes(@NotNull List<CoinInfo> coins) {
        // Presized to the input's size; 10 is only the fallback for inputs that are not
        // collections. Unlike WalletTypeMapperKt.toWalletTypes, this builds each WalletTypeDb from
        // four values, without a generated UUID or payment option.
        ArrayList carrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(coins, 10));
        for (CoinInfo coin : coins) {
            carrayList.add(new WalletTypeDb(coin.getName(), coin.isSolo(), coin.getPrice(), coin.getExt()));
        }
        return carrayList;
    }

    public static final class DefaultsMarker {
        private DefaultsMarker() {
        }
        public  DefaultsMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class IdLine {
        private final String description;
        private final String title;

        public IdLine(@NotNull String title, @NotNull String description) {
            this.title = title;
            this.description = description;
        }

        @NotNull
        public final String getDescription() {
            return description;
        }

        @NotNull
        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IdLine)) {
                return false;
            }
            IdLine other = (IdLine) obj;
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.description, other.description);
        }

        @Override
        public int hashCode() {
            return (this.title.hashCode() * 31) + this.description.hashCode();
        }

        @NotNull
        public String toString() {
            return "IdLine(title=" + this.title + ", description=" + this.description + ')';
        }
    }
}
