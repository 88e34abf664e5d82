/*
 * Persists one Gson-serialized WidgetInfo per home-screen widget in a single private
 * SharedPreferences file, keyed by "appwidget_" plus the widget id. Saving overwrites the key for
 * that id and deleting removes it, both through apply. The wallet lookups read every entry, keep
 * only keys with that prefix and parse each value, skipping values that fail to parse.
 * getWidgetInfo reads one key directly and returns null for both a missing key and malformed JSON.
 */
package app.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrotor.miningpoolmonitor.widgets.WidgetInfo;

import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

/**
 * Holds only a Context; all state lives in the preferences file, so separate instances see the
 * same data.
 */
public final class SharedPrefsWidgetInfoStore implements WidgetInfoStore {
    private final Context context;

    static {
        new Companion(null);
    }

    public SharedPrefsWidgetInfoStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Integer findWidgetIdByWallet(String walletId) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        // Mode 0 is Context.MODE_PRIVATE; getAll returns every key in the file, widget and
        // otherwise.
        Map prefs = context.getSharedPreferences("com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget", 0).getAll();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs.all");
        Map widgetPrefs = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) prefs.entrySet()) {
            // Case-sensitive prefix match, so other keys stored in the same file are ignored.
            if (StringsKt.startsWith((String) entry.getKey(), "appwidget_", false)) {
                widgetPrefs.put(entry.getKey(), entry.getValue());
            }
        }
        // First stored widget whose parsed info belongs to the wallet
        Map.Entry entry2 = null;
        // "First" follows the iteration order of the map returned by getAll, which the copy into
        // LinkedHashMap preserves.
        Iterator it = MapsKt.asSequence(widgetPrefs).iterator();
        while (it.hasNext()) {
            Map.Entry candidate = (Map.Entry) it.next();
            WidgetInfo info;
            try {
                // Values that fail to parse are logged and treated as non-matching instead of
                // aborting the search.
                info = (WidgetInfo) new Gson().fromJson(String.valueOf(candidate.getValue()), WidgetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            // A null info compares null with the non-null walletId, so it never matches.
            if (Intrinsics.areEqual(info == null ? null : info.getWalletId(), walletId)) {
                entry2 = candidate;
                break;
            }
        }
        String key = entry2 == null ? null : (String) entry2.getKey();
        if (key != null) {
            // For example "appwidget_42" becomes "42" and then 42; a suffix that is not an integer
            // yields null.
            String idString = StringsKt.removePrefix(key, "appwidget_");
            if (idString != null) {
                return StringsKt.toIntOrNull(idString);
            }
        }
        return null;
    }

    @Override
    public void saveWidgetInfo(WidgetInfo widgetInfo) {
        Intrinsics.checkNotNullParameter(widgetInfo, "widgetInfo");
        SharedPreferences.Editor editor = this.context.getSharedPreferences("com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget", 0).edit();
        // For widget id 7 the key is "appwidget_7", replacing any earlier info for that widget.
        String keyPrefix = Intrinsics.stringPlus("appwidget_", Integer.valueOf(widgetInfo.getWidgetId()));
        String jsonString = new Gson().toJson(widgetInfo);
        Intrinsics.checkNotNullExpressionValue(jsonString, "Gson().toJson(this)");
        editor.putString(keyPrefix, jsonString);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply();
    }

    @Override
    public void deleteWidgetInfo(int widgetId) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget", 0).edit();
        // Removing a key that is not present has no effect.
        editor.remove(Intrinsics.stringPlus("appwidget_", Integer.valueOf(widgetId)));
        editor.apply();
    }

    @Override
    public List<WidgetInfo> getWidgetInfosByWallet(String walletId) {
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Map allPrefs = this.context.getSharedPreferences("com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget", 0).getAll();
        Intrinsics.checkNotNullExpressionValue(allPrefs, "prefs.all");
        Map widgetPrefs = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) allPrefs.entrySet()) {
            if (StringsKt.startsWith((String) entry.getKey(), "appwidget_", false)) {
                widgetPrefs.put(entry.getKey(), entry.getValue());
            }
        }
        // Each entry is parsed, parse failures (null) are dropped, then only infos with this
        // walletId are kept; with no match the list is empty.
        return SequencesKt.toList(SequencesKt.filter(SequencesKt.filterNotNull(SequencesKt.map(MapsKt.asSequence(widgetPrefs), WidgetInfoMapper.INSTANCE)), new WalletIdPredicate(walletId)));
    }

    @Override
    public WidgetInfo getWidgetInfo(int widgetId) {
        String keyPrefix = Intrinsics.stringPlus("appwidget_", Integer.valueOf(widgetId));
        String jsonString = this.context.getSharedPreferences("com.selrotor.miningpoolmonitor.widgets.WalletInfoWidget", 0).getString(keyPrefix, null);
        // A missing key and malformed JSON both return null, so callers cannot tell them apart.
        if (jsonString == null) {
            return null;
        }
        try {
            return (WidgetInfo) new Gson().fromJson(jsonString, WidgetInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Singleton one-argument Kotlin function used as the map step; returning null on bad JSON lets
     * filterNotNull drop that entry.
     */
    private static final class WidgetInfoMapper extends Lambda implements Function1 {
        public static final WidgetInfoMapper INSTANCE = new WidgetInfoMapper();

        WidgetInfoMapper() {
            super(1);
        }

        public final WidgetInfo toWidgetInfo(Map.Entry<String, ? extends Object> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            String jsonString = String.valueOf(it.getValue());
            try {
                return (WidgetInfo) new Gson().fromJson(jsonString, WidgetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Object invoke(Object p1) {
            return toWidgetInfo((Map.Entry) p1);
        }
    }

    /**
     * One-argument predicate that captures the wallet id and keeps only infos whose walletId
     * equals it.
     */
    private static final class WalletIdPredicate extends Lambda implements Function1 {
        final /* synthetic */ String $walletId;

        WalletIdPredicate(String walletId) {
            super(1);
            this.$walletId = walletId;
        }

        public final boolean matchesWalletId(WidgetInfo it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Intrinsics.areEqual(it.getWalletId(), this.$walletId);
        }

        @Override
        public Object invoke(Object p1) {
            return Boolean.valueOf(matchesWalletId((WidgetInfo) p1));
        }
    }
}
