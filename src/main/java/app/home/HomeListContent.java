/*
 * Builds the flat row list for the home screen from wallets, newly added pools and release-note
 * state. The constructor decides once whether release notes are due and records the version whose
 * notes to load. buildItems then stores its inputs for the getters and emits rows in a fixed
 * order. First comes either a release item or a new-pools item. Then come the active wallets,
 * grouped under pool headers, then a deactivated section with its wallets. A trailing empty-pool
 * row comes last. showRelease is the only state carried between builds, and only setShowRelease
 * changes it.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.format.CoinRegistry;
import app.format.WalletCoin;
import app.state.SettingsStateHolder;
import app.util.ChangeLogHelper;

import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.utils.ChangeLog;

import dialogs.WalletsViewModel;

import kotlin.collections.CollectionsKt;

import pool.provider.fallback.DeactivatedWalletsPoolProvider;
import pool.provider.fallback.EmptyPoolProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the home list content based on available data and feature flags.
 */
public final class HomeListContent {

    private final Context context;
    private final SettingsStateHolder settingsRepository;
    private final String cacheKey;
    /**
     * Chosen once at construction; while it stays true, every build shows release notes instead of
     * new pools.
     */
    private boolean showRelease;
    /**
     * These three fields hold the arguments of the latest buildItems call. Before the first call
     * the lists are empty and newPoolIds is null.
     */
    private List<WalletsViewModel.WalletItem> wallets = CollectionsKt.emptyList();
    private List<? extends WalletCoin> newPools = CollectionsKt.emptyList();
    private List<String> newPoolIds;

    static {
        new Factory();
    }

    public HomeListContent(Context context, SettingsStateHolder settingsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.context = context;
        this.settingsRepository = settingsRepository;
        showRelease = shouldShowRelease(context);
        // Read after shouldShowRelease, which stores the installed version when it shows the
        // release notes, so the notes are those of the installed version.
        cacheKey = ChangeLogHelper.Companion.getLastShownVersion(context);
    }

    // Stores the current version; release notes are shown once, when a saved version exists and is older than the installed one.
    private final boolean shouldShowRelease(Context context) {
        // When no version is saved yet, as on a first install, the version is stored but false is
        // returned, so a fresh install never shows release notes.
        ChangeLogHelper.Companion helper = ChangeLogHelper.Companion;
        boolean hasSavedVersion = helper.hasSavedVersion(context);
        boolean result = false;
        if (hasSavedVersion) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            if (helper.isVersionUpdated(applicationContext)) {
                Context updatedContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(updatedContext, "applicationContext");
                // Storing the version here means the next construction finds it up to date, so the
                // notes appear only for the first builder created after an update.
                ChangeLogHelper.Companion.storeChangeLogVersion$default(helper, updatedContext, null, 2, null);
                result = true;
            }
        } else {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            ChangeLogHelper.Companion.storeChangeLogVersion$default(helper, applicationContext, null, 2, null);
        }
        return result;
    }

    /**
     * Lets a caller hide the release item, for example after it is dismissed. The next buildItems
     * call then shows new pools instead.
     */
    public final void setShowRelease(boolean value) {
        showRelease = value;
    }

    /**
     * From API 24 the configuration holds a list of locales, and the first one is taken. Older
     * releases expose a single locale field.
     */
    private final Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intrinsics.checkNotNullExpressionValue(context.getResources().getConfiguration().getLocales().get(0), "{\n            this.resources.configuration.locales.get(0)\n        }");
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            Intrinsics.checkNotNullExpressionValue(context.getResources().getConfiguration().locale, "{\n            @Suppress(\"DEPRECATION\") this.resources.configuration.locale\n        }");
            return context.getResources().getConfiguration().locale;
        }
    }

    public final List<HomeListAdapter.ListItem> buildItems(
        boolean ignoreWallets,
        List<String> newPoolIds,
        List<? extends WalletCoin> newPools,
        List<WalletsViewModel.WalletItem> wallets
    ) {
        Intrinsics.checkNotNullParameter(newPools, "newPools");
        Intrinsics.checkNotNullParameter(wallets, "wallets");
        // Stores the inputs before building so that the getters reflect this call even if the
        // build below throws.
        this.wallets = wallets;
        this.newPools = newPools;
        this.newPoolIds = newPoolIds;

        List<HomeListAdapter.ListItem> items = new ArrayList<>();

        if (showRelease) {
            Locale locale = getLocale(context);
            // Both "ru" and "ua" language codes get the Russian notes; every other language gets
            // the English notes.
            boolean isRussian = Intrinsics.areEqual(locale.getLanguage(), "ru") || Intrinsics.areEqual(locale.getLanguage(), "ua");
            Map<String, ChangeLog> changeLogs = ChangeLogHelper.Companion.getChangeLogs(context, cacheKey);
            List<String> changes;
            if (!changeLogs.isEmpty()) {
                // Uses only the map's first key, so which log is shown depends on the iteration
                // order of the map that getChangeLogs returns.
                ChangeLog log = changeLogs.get(CollectionsKt.first(changeLogs.keySet()));
                List<String> localizedChanges;
                if (isRussian) {
                    if (log != null) {
                        ChangeLog.Changes logChanges = log.getChanges();
                        localizedChanges = logChanges == null ? null : logChanges.getRus();
                    } else {
                        localizedChanges = null;
                    }
                } else if (log != null) {
                    ChangeLog.Changes logChanges = log.getChanges();
                    localizedChanges = logChanges == null ? null : logChanges.getEng();
                } else {
                    localizedChanges = null;
                }
                // A missing log, missing changes or missing language list all become an empty
                // list. The release item is still added with no entries.
                changes = localizedChanges == null ? CollectionsKt.emptyList() : localizedChanges;
            } else {
                changes = CollectionsKt.emptyList();
            }
            Log.d("HomeListContent", "Show release item");
            items.add(new HomeListAdapter.ReleaseItem(changes));
        } else {
            boolean showPromotedPools = settingsRepository.getCurrentSettings().getPromotionEnabled();
            Log.d("HomeListContent", Intrinsics.stringPlus("Show new pools. showPromotedPools: ", Boolean.valueOf(showPromotedPools)));
            if (showPromotedPools) {
                long timeSinceLastUpdate = System.currentTimeMillis() - ChangeLogHelper.Companion.getLastUpdateTime(context);
                // The window is 86,400,000 ms, which is 24 hours. Pool objects are shown only
                // within it, while newPoolIds are shown regardless of age. For example, an update
                // 3,600,000 ms ago passes, and the log line below prints 3600 sec.
                boolean withinUpdateWindow = timeSinceLastUpdate < 24 * 60 * 60 * 1000;
                List<? extends WalletCoin> visiblePools = withinUpdateWindow ? newPools : CollectionsKt.emptyList();
                List<String> visiblePoolIds = newPoolIds == null ? CollectionsKt.emptyList() : newPoolIds;
                // Adds no row when both lists are empty, so the header slot can be left out
                // entirely.
                if (!visiblePools.isEmpty() || !visiblePoolIds.isEmpty()) {
                    Log.d("HomeListContent", "Show new pools, because last update was " + timeSinceLastUpdate / 1000 + " sec. ago");
                    items.add(new HomeListAdapter.ScrollableItems(visiblePools, visiblePoolIds));
                }
            }
        }

        // Groups wallets by their active flag and keeps input order within each group. A wallet
        // whose flag is null lands under a null key, which neither section below reads, so it gets
        // no row.
        Map<Boolean, List<WalletsViewModel.WalletItem>> walletsMap = new LinkedHashMap<>();
        for (WalletsViewModel.WalletItem walletItem : wallets) {
            Boolean active = walletItem.getWallet().getActive();
            List<WalletsViewModel.WalletItem> list = walletsMap.get(active);
            if (list == null) {
                list = new ArrayList<>();
                walletsMap.put(active, list);
            }
            list.add(walletItem);
        }

        List<WalletsViewModel.WalletItem> activeWallets = walletsMap.get(true);
        if (activeWallets != null) {
            int counter = 0;
            for (WalletsViewModel.WalletItem walletItem : activeWallets) {
                int currentIndex = counter;
                counter = counter + 1;
                // The counter wraps to a negative value only after Integer.MAX_VALUE increments.
                // This check throws instead of using a negative index.
                if (currentIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                WalletCoin poolWallet = CoinRegistry.INSTANCE.findById(walletItem.getWallet().getPoolProviderId());
                boolean previousHasSamePool = false;
                if (!ignoreWallets && poolWallet != null) {
                    // A header is added only when the pool differs from the directly preceding
                    // active wallet's pool. Pools A, A, B give header A, wallet, wallet, header B,
                    // wallet. Pools A, B, A give three headers.
                    if (currentIndex != 0) {
                        List<WalletsViewModel.WalletItem> activeList = walletsMap.get(true);
                        WalletsViewModel.WalletItem previous = activeList == null ? null : activeList.get(currentIndex - 1);
                        Wallet previousWallet = previous == null ? null : previous.getWallet();
                        String poolProviderId = previousWallet == null ? null : previousWallet.getPoolProviderId();
                        if (Intrinsics.areEqual(poolProviderId, walletItem.getWallet().getPoolProviderId())) {
                            previousHasSamePool = true;
                        }
                    }
                    if (!previousHasSamePool) {
                        // A wallet whose pool id is not in the registry gets no header but is
                        // still listed. With ignoreWallets set, no headers are added and the
                        // active wallets still appear.
                        items.add(new HomeListAdapter.PoolItem(poolWallet, 0L, 2, null));
                    }
                }
                items.add(new HomeListAdapter.WalletItem(walletItem));
            }
        }

        List<WalletsViewModel.WalletItem> inactiveWallets = walletsMap.get(false);
        if (inactiveWallets == null) {
            inactiveWallets = CollectionsKt.emptyList();
        }
        // With ignoreWallets set, inactive wallets are dropped altogether, header and rows both.
        if (!inactiveWallets.isEmpty() && !ignoreWallets) {
            items.add(new HomeListAdapter.PoolItem(new DeactivatedWalletsPoolProvider(context), 0L, 2, null));
            // Presizes the list to the wallet count, falling back to 10 only for an iterable with
            // no known size.
            List<HomeListAdapter.WalletItem> inactiveItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inactiveWallets, 10));
            for (WalletsViewModel.WalletItem inactiveWallet : inactiveWallets) {
                inactiveItems.add(new HomeListAdapter.WalletItem(inactiveWallet));
            }
            items.addAll(inactiveItems);
        }

        if (!ignoreWallets) {
            // This closing row is added on every build without ignoreWallets, even when there are
            // no wallets.
            items.add(new HomeListAdapter.PoolItem(new EmptyPoolProvider(), 0L, 2, null));
        }

        return items;
    }

    public final List<WalletCoin> getNewPools() {
        // Returns the list the last build stored, cast to the read type; the list's elements are
        // all WalletCoin either way.
        return (List<WalletCoin>) newPools;
    }

    public final List<String> getNewPoolIds() {
        return newPoolIds;
    }

    public final List<WalletsViewModel.WalletItem> getWallets() {
        return wallets;
    }

    public static final class Factory {
        private Factory() {
        }

    }
}
