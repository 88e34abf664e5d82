/*
 * Persists app settings in two SharedPreferences stores. One is a private file named after the
 * app_name string resource, reached through getPreferences; the other is the default shared
 * preferences, used here only for subscriptions and the notification channel id. Structured values
 * (wallet order, subscriptions, auto-check prompt state, per-address worker offline state) are
 * stored as Gson JSON strings. They are read back with fallbacks, so a missing or unparseable
 * value yields null or a default object instead of an exception. Every write ends with
 * Editor.apply, which updates memory at once and writes to disk in the background.
 */
package com.selrotor.miningpoolmonitor.data.preferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;
import com.selrotor.miningpoolmonitor.subscription.SubscriptionItems;

import java.util.Arrays;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.widgets.SubscriptionSource;
import app.widgets.WalletOrderHolder;

import com.google.gson.Gson;

import androidx.preference.PreferenceManager;

/**
 * Preferences for whole app.
 */
public final class GeneralPreferences implements SubscriptionSource , WalletOrderHolder{
   /**
    * Used by the interface methods (subscriptions and wallet order); the other accessors resolve
    * their store through the Context passed to each call instead.
    */
   private final Context context;

    /**
     * Immutable state of the prompt that offers to enable automatic checks, stored as JSON under
     * "ask_to_enable_auto_check".
     */
    public static final class AskAutoCheck {
        private final boolean canAsk;
        private final long time;

        /**
         * Предпочтения которые определяют можно ли спросить у пользователя о том, включить ли проверки или нет
         *
         * @param canAsk будет ли спрашивать пользователя.
         * @param time   (0 если вопрос не задавался или значение если белее)
         */
        public AskAutoCheck(boolean canAsk, long time) {
            this.canAsk = canAsk;
            this.time = time;
        }

        public final boolean getCanAsk() {
            return this.canAsk;
        }

        public final long getTime() {
            return this.time;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof AskAutoCheck)) {
                return false;
            } else {
                AskAutoCheck other = (AskAutoCheck) o;
                if (this.canAsk != other.canAsk) {
                    return false;
                } else {
                    return this.time == other.time;
                }
            }
        }

        @Override
        public int hashCode() {
            // For canAsk true and time 0 the result is 1 * 31 + 0 = 31, because Long.hashCode of 0
            // is 0.
            int canAskHash = this.canAsk ? 1 : 0;

            return canAskHash * 31 + Long.valueOf(this.time).hashCode();
        }

        @Override
        public String toString() {
            return "AskAutoCheck(canAsk=" + this.canAsk + ", time=" + this.time + ")";
        }
    }

    static {
        new GeneralPreferences.Companion((DefaultConstructorMarker) null);
    }



    public GeneralPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }


    /**
     * The store is looked up by name on every call, and Android returns the same SharedPreferences
     * instance for the same name within a process.
     */
    private SharedPreferences getPreferences(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "this.getSharedPreferences(this.getString(R.string.app_name), Context.MODE_PRIVATE)");
        return preferences;
    }

    /**
     * Runs the action against a single Editor of the private store and then applies it, so every
     * write the action makes lands together; setOrder uses this with SaveOrderAction.
     */
    private void edit2(kotlin.jvm.functions.Function1<? super Editor, Unit> action) {
        Editor edit = this.getPreferences(this.context).edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit");
        action.invoke(edit);
        edit.apply();
    }

    @Override
    public void setSubscriptionItems(@Nullable SubscriptionItems subscriptions) {
        // Subscriptions live in the default shared preferences, not getPreferences. getSubscriptionItems
        // reads the same store, so both must stay in step.
        Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();

        if (subscriptions == null) {
            editor.remove("subscriptions");
        } else {
            // The whole SubscriptionItems object is serialised; getSubscriptionItems parses it
            // back with SubscriptionItems.class from the same key.
            String json = (new Gson()).toJson(subscriptions);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
            editor.putString("subscriptions", json);
        }

        editor.apply();
    }

    @Override
    public void setOrder(@NotNull WalletsOrderManager.Order order) {
        Intrinsics.checkNotNullParameter(order, "order");
        // The cast to raw Function1 matches SaveOrderAction, which implements the raw interface;
        // edit2 calls its invoke with the Editor.
        this.edit2((kotlin.jvm.functions.Function1) (new SaveOrderAction(order)));
    }

    @Override
    public WalletsOrderManager.Order getOrder() {
        // The stored JSON is first parsed as Order.Auto only to read its type. For MANUALLY it is
        // parsed again as Order.Manually so the result has that class; any other type returns the
        // Auto object itself.
        SharedPreferences preferences = this.getPreferences(this.context);
        String value = preferences.getString("wallets_order", (String) null);
        if (value == null) {
            return null;
        } else {
            Gson gson = new Gson();
            WalletsOrderManager.Order order = null;
            WalletsOrderManager.Order.Auto auto = null;

            try {
                auto = (WalletsOrderManager.Order.Auto) gson.fromJson(value, com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.Order.Auto.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // auto is null either when parsing threw or when the stored string is empty, for which
            // Gson returns null.
            if (auto == null) {
                return null;
            } else {
                order = (WalletsOrderManager.Order) auto;
                if (auto.getType() == com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.OrderType.MANUALLY) {
                    order = null;
                    // If this second parse throws, order stays null and the method returns null
                    // even though the type was readable.
                    try {
                        order = (com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.Order.Manually) gson.fromJson(value, com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager.Order.Manually.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return order;
            }
        }
    }

     @Override
    @Nullable
    public SubscriptionItems getSubscriptionItems() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SubscriptionItems items = null;
        // The value is null when subscriptions were never saved or were removed by
        // setSubscriptionItems(null); a parse failure also leads to a null return.
        String value = preferences.getString("subscriptions", (String) null);
        if (value != null) {
            SubscriptionItems parsed = null;

            try {
                parsed = (SubscriptionItems) (new Gson()).fromJson(value, SubscriptionItems.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            items = parsed;
        }

        return items;
    }

    @NotNull
    public final GeneralPreferences.AskAutoCheck getAskToEnableAutoCheck(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String value = getPreferences(context).getString("ask_to_enable_auto_check", (String) null);
        AskAutoCheck result;
        // A missing or empty value, unparseable JSON, or JSON that Gson turns into null all fall
        // back to AskAutoCheck(true, 0): the user may be asked and no time is recorded.
        if (value != null && !TextUtils.isEmpty(value)) {
            AskAutoCheck parsed = null;

            try {
                parsed = new Gson().fromJson(value, AskAutoCheck.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AskAutoCheck stored = parsed;
            if (parsed != null) {
                return stored;
            }

            result = new AskAutoCheck(true, 0L);
        } else {
            result = new AskAutoCheck(true, 0L);
        }

        return result;
    }

    public final boolean consumeShowRateDialog(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The default is true, so the first call on a fresh store returns true and stores false.
        // Later calls return false until resetRateDialog sets the flag back to true.
        boolean showRateDialog = this.getPreferences(context).getBoolean("show_rate_dialog", true);
        if (showRateDialog) {
            this.getPreferences(context).edit().putBoolean("show_rate_dialog", false).apply();
        }

        return showRateDialog;
    }

    public final boolean getBoolean2(@NotNull Context context, @NotNull String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        return this.getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Calls getBoolean2 for a caller that left defaultValue out: mask bit value 4 marks it as
     * omitted and replaces it with false. marker is not read.
     */
    public static boolean getBoolean2$default(
            com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences preferences,
            Context context,
            String key,
            boolean defaultValue,
            int mask,
            Object marker
    ) {
        if ((mask & 4) != 0) {
            defaultValue = false;
        }

        return preferences.getBoolean2(context, key, defaultValue);
    }

    public final int getOpenWalletDetailsCount(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns 0 when the counter was never incremented or after resetRateDialog.
        return this.getPreferences(context).getInt("count_of_open_wallet_details_screen", 0);
    }

    @Nullable
    public final String getNotificationChannelId(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Read from the default shared preferences, like saveNotificationChannel and hasNotificationChannelId.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("notification_channel_id", (String) null);
    }

    @Nullable
    public final Uri getNotificationSoundUri(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stored in the private store as the Uri's string form. Returns null when never saved or
        // when cleared by saveNotificationSoundUri(null).
        String value = this.getPreferences(context).getString("notification_sound_uri", (String) null);
        return value != null ? Uri.parse(value) : null;
    }

    @NotNull
    public final GeneralPreferences.WorkerOfflineAnal getWorkerOfflineAnal(@NotNull Context context, @NotNull String address) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address, "address");
        // The key is specific to the address: for example, address "abc" gives
        // "worker_offline_anal_abc". saveWorkerOfflineAnal builds the same key.
        String key = String.format("worker_offline_anal_%s", Arrays.copyOf(new Object[]{address}, 1));
        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
        WorkerOfflineAnal result;
        WorkerOfflineAnal fallback;
        // A missing key, unparseable JSON, or JSON that Gson turns into null all give Online with
        // timestamp 0. The mask argument 2 is what forces the 0.
        if (this.getPreferences(context).contains(key)) {
            String value = this.getPreferences(context).getString(key, "");

            try {
                WorkerOfflineAnal parsed = new Gson().fromJson(value, WorkerOfflineAnal.class);
                result = parsed != null ? parsed : new WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.Online, 0L, 2, (DefaultConstructorMarker) null);
            } catch (Exception e) {
                fallback = new WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.Online, 0L, 2, (DefaultConstructorMarker) null);
                result = fallback;
            }
        } else {
            result = new WorkerOfflineAnal(GeneralPreferences.WorkerOfflineAnal.Type.Online, 0L, 2, (DefaultConstructorMarker) null);
        }

        return result;
    }

    public final void incrementOpenWalletDetailsCount(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = this.getPreferences(context);
        // Read-increment-write: a stored 3 becomes 4, and a missing counter counts from 0, so the
        // first call stores 1.
        int count = preferences.getInt("count_of_open_wallet_details_screen", 0);
        preferences.edit().putInt("count_of_open_wallet_details_screen", count + 1).apply();
    }

    public final boolean hasNotificationChannelId(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // True only while a channel id is stored; saveNotificationChannel(null) removes the key
        // and makes this false.
        return PreferenceManager.getDefaultSharedPreferences(context).contains("notification_channel_id");
    }

    public final void putBoolean2(@NotNull Context context, @NotNull String key, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        this.getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public final void removeNotificationChannel(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Log.d("Notification", "remove notification channel.");
        // Passing null makes saveNotificationChannel remove the key instead of storing a value.
        this.saveNotificationChannel(context, (String) null);
    }

    public final void resetRateDialog(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Re-arms the rate dialog: consumeShowRateDialog returns true once more, and the
        // wallet-details counter starts again from 0.
        this.getPreferences(context).edit().putBoolean("show_rate_dialog", true).putInt("count_of_open_wallet_details_screen", 0).apply();
    }

    public final void saveNotificationChannel(@NotNull Context context, @Nullable String channelId) {
        Intrinsics.checkNotNullParameter(context, "context");
        String message = "save notification channel. " + channelId;
        Log.d("Notification", message);
        Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removing the key means getNotificationChannelId returns null and
        // hasNotificationChannelId returns false afterwards.
        if (channelId == null) {
            editor.remove("notification_channel_id");
        } else {
            editor.putString("notification_channel_id", channelId);
        }

        editor.apply();
    }

    public final void saveAskAutoCheck(@NotNull Context context, @NotNull GeneralPreferences.AskAutoCheck askAutoCheck) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(askAutoCheck, "askAutoCheck");
        this.getPreferences(context).edit().putString("ask_to_enable_auto_check", (new Gson()).toJson(askAutoCheck)).apply();
    }

    public final void saveNotificationSoundUri(@NotNull Context context, @Nullable Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On an Android Editor, putString with a null value acts as remove, so saving null clears
        // the entry and getNotificationSoundUri then returns null.
        this.getPreferences(context).edit().putString("notification_sound_uri", uri != null ? uri.toString() : null).apply();
    }

    public final void saveWorkerOfflineAnal(
            @NotNull Context context,
            @NotNull String address,
            @NotNull com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences.WorkerOfflineAnal workerOfflineAnal
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(workerOfflineAnal, "workerOfflineAnal");
        String key = String.format("worker_offline_anal_%s", Arrays.copyOf(new Object[]{address}, 1));
        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(this, *args)");
        Editor edit = this.getPreferences(context).edit();
        // When the Editor is committed, removals are applied before puts regardless of call order,
        // so the JSON put below is what ends up stored.
        if (this.getPreferences(context).contains(key)) {
            edit.remove(key);
        }

        edit.putString(key, (new Gson()).toJson(workerOfflineAnal));
        edit.apply();
    }

    /**
     * Immutable per-address record of a worker offline state (Online, Ignore or NotNow) together
     * with a timestamp, stored as JSON by saveWorkerOfflineAnal.
     */
    public static final class WorkerOfflineAnal {
        private final GeneralPreferences.WorkerOfflineAnal.Type type;
        private final long timestamp;

        static {
            new Companion((DefaultConstructorMarker) null);
        }

        public WorkerOfflineAnal(com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences.WorkerOfflineAnal.Type type, long timestamp) {
            this.type = type;
            this.timestamp = timestamp;
        }

        /**
         * When mask bit value 2 is set, the timestamp argument is ignored and 0 is used. Every
         * call in this file passes 2 with 0L, so each fallback record is Online at 0.
         */
        public WorkerOfflineAnal(com.selrotor.miningpoolmonitor.data.preferences.GeneralPreferences.WorkerOfflineAnal.Type type, long timestamp, int mask, DefaultConstructorMarker marker) {
            this(type, (mask & 2) != 0 ? 0L : timestamp);
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        @NotNull
        public final GeneralPreferences.WorkerOfflineAnal.Type getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof GeneralPreferences.WorkerOfflineAnal)) {
                return false;
            } else {
                GeneralPreferences.WorkerOfflineAnal other = (GeneralPreferences.WorkerOfflineAnal) o;
                if (this.type != other.type) {
                    return false;
                } else {
                    return this.timestamp == other.timestamp;
                }
            }
        }

        @Override
        public int hashCode() {
            GeneralPreferences.WorkerOfflineAnal.Type currentType = this.type;
            int typeHash;
            // A null type hashes as 0, so hashCode does not throw for a record that lacks its
            // type.
            if (currentType != null) {
                typeHash = currentType.hashCode();
            } else {
                typeHash = 0;
            }

            return typeHash * 31 + Long.valueOf(this.timestamp).hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "WorkerOfflineAnal(type=" + this.type + ", timestamp=" + this.timestamp + ")";
        }

        /**
         * Gson writes these constant names into the stored JSON, so renaming a constant means
         * stored records with the old name no longer map to it.
         */
        public static enum Type {
            Online,
            Ignore,
            NotNow;

        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
