/*
 * Implements the reporting operations with Firebase Analytics and Crashlytics, plus an email path
 * for wallet problems. The constructor reads a manifest meta-data flag once. That flag decides
 * whether exceptions go to Crashlytics or to logcat, and whether events are sent at all. report
 * builds a text body from the wallet, its coin's pool and device details, writes any captured
 * requests as pretty-printed JSON into a timestamped file under the external cache, and hands the
 * body and file to EmailSender. removeOldLogFiles empties that same directory.
 */
package app.analytics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.selrotor.miningpoolmonitor.data.entity.Request;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

import app.format.CoinRegistry;
import app.format.WalletCoin;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.util.EmailSender;

public final class AnalyticsFirebaseImpl implements Analytics {
    /**
     * Appended to the external cache path, so it must keep its leading slash.
     */
    private final String cacheDirName = "/requests_cache";
    private final Context context;
    private final FirebaseAnalytics firebaseAnalytics;
    /**
     * Read once in the constructor; it gates Crashlytics, logEvent and logEventMap, but report
     * does not consult it.
     */
    private final boolean crashlyticsEnabled;

    public AnalyticsFirebaseImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        boolean enabled = isCrashlyticsEnabled();
        this.crashlyticsEnabled = enabled;
        Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("Initialization. Firebase: ", Boolean.valueOf(enabled)));
    }

    /**
     * Copies each entry as a string extra; a key already in the bundle is overwritten.
     */
    private final void putMapToBundle(Bundle bundle, Map<String, String> map) {
        for (Map.Entry entry : map.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Resolves the requests cache directory without creating it. Returns null when the app has no
     * external cache directory or the path cannot be built, so callers must handle null.
     */
    private final File getLogDir() {
        File externalCacheDir = this.context.getExternalCacheDir();
        if (externalCacheDir == null) {
            return null;
        }
        try {
            return new File(Intrinsics.stringPlus(externalCacheDir.getAbsolutePath(), this.cacheDirName));
        } catch (Exception e) {
            reportException("Can not find sd card", e);
            return null;
        }
    }

    /**
     * Reads firebase_crashlytics_collection_enabled from the application's manifest meta-data; a
     * missing package manager, application info or meta-data bundle yields false.
     */
    private final boolean isCrashlyticsEnabled() {
        Bundle bundle;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager == null) {
                bundle = null;
            } else {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                if (applicationInfo == null) {
                    bundle = null;
                } else {
                    bundle = applicationInfo.metaData;
                }
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            return bundle.getBoolean("firebase_crashlytics_collection_enabled", false);
        } catch (Throwable throwable) {
            // A lookup failure is rethrown unchecked, so the constructor fails rather than
            // defaulting to false.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the written file, or null when there is no cache directory or any step throws;
     * failures are also passed to reportException.
     */
    private final File writeLogsToTmpFile(List<? extends Request> list) {
        File file;
        try {
            Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("writeLogsToTmpFile folder. ", getLogDir()));
            Gson serializer = new GsonBuilder().setPrettyPrinting().create();
            File logDir = getLogDir();
            if (logDir == null) {
                return null;
            }
            if (!logDir.exists()) {
                Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("writeLogsToTmpFile. Create folder. Path: ", logDir.getAbsolutePath()));
                logDir.mkdirs();
            }
            // Named by the current epoch milliseconds plus .txt; removeOldLogFiles later deletes
            // it along with the rest of the directory.
            File logFile = new File(logDir, System.currentTimeMillis() + ".txt");
            logFile.createNewFile();
            String json = serializer.toJson(list);
            Log.d("AnalyticsFirebaseImpl", "writeLogsToTmpFile. File path: " + logFile.getAbsolutePath() + " exist: " + logFile.exists());
            Intrinsics.checkNotNullExpressionValue(json, "text");
            FilesKt.writeText(logFile, json, Charsets.UTF_8);
            file = logFile;
        } catch (Exception e) {
            e.printStackTrace();
            reportException("writeLogsToTmpFile.", e);
            file = null;
        }
        return file;
    }

    /**
     * Always ends in sendEmail, whatever crashlyticsEnabled says. The body lists the message, pool
     * name, address with type, app version, and phone make, model, SDK level and screen
     * width:height in pixels, for example 1080:2400.
     */
    @Override
    public void report(Wallet wallet, String event, String message, List<? extends Request> requests) {
        File logFile;
        Pool pool;
        String name;
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        Intrinsics.checkNotNullParameter(requests, "requests");
        Log.d("AnalyticsFirebaseImpl", "report " + ((Object) wallet.getPoolProviderId()) + " " + ((Object) event) + " " + ((Object) message) + " " + requests);
        Iterator<? extends Request> iterator = requests.iterator();
        while (iterator.hasNext()) {
            Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("----- ", iterator.next()));
        }
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        WalletCoin coin = CoinRegistry.INSTANCE.findById(wallet.getPoolProviderId());
        String phoneInfo = "\n  - Manufacturer: " + ((Object) Build.MANUFACTURER) + ' ' + ((Object) Build.MODEL) + "\n  - Sdk: " + Build.VERSION.SDK_INT + "\n  - Screen: " + displayMetrics.widthPixels + ':' + displayMetrics.heightPixels;
        StringBuilder builder = new StringBuilder();
        builder.append("Message: ");
        builder.append((Object) message);
        builder.append("\nPool: ");
        String poolName = "";
        // An unknown provider id, a coin without a pool, or a pool without a name gives an empty
        // pool line.
        if (coin == null) {
            pool = null;
        } else {
            pool = coin.getPool();
        }
        if (pool == null || (name = pool.getName()) == null) {
            name = "";
        }
        builder.append(name);
        builder.append("\nAddress: ");
        builder.append((Object) wallet.getAddress());
        builder.append(" (");
        builder.append((Object) wallet.getTypeName());
        builder.append(")");
        builder.append("\nVersion: 3.8.0 (116)");
        builder.append("\nPhone: ");
        builder.append(phoneInfo);
        String body = builder.toString();
        // No attachment is written for an empty request list. A failed write also leaves logFile
        // null, and the email is then sent without it.
        if (!requests.isEmpty()) {
            logFile = writeLogsToTmpFile(requests);
        } else {
            logFile = null;
        }
        EmailSender.Companion emailSender = EmailSender.Companion;
        Context context = this.context;
        if (coin != null) {
            Pool subjectPool = coin.getPool();
            String subjectPoolName = subjectPool == null ? null : subjectPool.getName();
            if (subjectPoolName != null) {
                poolName = subjectPoolName;
            }
        }
        // The subject is the pool name plus ' loading problem', e.g. 'X loading problem', or just
        // ' loading problem' when no pool name is known.
        emailSender.sendEmail(context, Intrinsics.stringPlus(poolName, " loading problem"), body, logFile);
    }

    /**
     * With Crashlytics on, a non-null message wraps the exception as its cause, so the recorded
     * error carries the message and keeps the original trace. Otherwise the text goes only to
     * logcat, leaving out a null or blank message.
     */
    @Override
    public void reportException(String message, Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (this.crashlyticsEnabled) {
            Object error = exception;
            if (message != null) {
                error = new Exception(message, exception);
            }
            FirebaseCrashlytics.getInstance().recordException((Throwable) error);
            return;
        }
        Log.d("AnalyticsFirebaseImpl", (message == null || kotlin.text.StringsKt.isBlank(message))
                ? exception + " " + exception.getMessage()
                : message + " " + exception + " " + exception.getMessage());
    }

    /**
     * Does nothing when the flag is off; otherwise the map's entries become the string extras of
     * one event.
     */
    @Override
    public void logEventMap(String key, Map<String, String> map) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(map, "map");
        if (this.crashlyticsEnabled) {
            Bundle bundle = new Bundle();
            putMapToBundle(bundle, map);
            logEvent(key, bundle);
        }
    }

    /**
     * Deletes every entry listed in the requests cache directory; a missing directory or a null
     * listing means there is nothing to remove.
     */
    @Override
    public void removeOldLogFiles() {
        Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("removeOldLogFiles folder. ", getLogDir()));
        File logDir = getLogDir();
        if (logDir == null) {
            return;
        }
        if (logDir.exists()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    Log.d("AnalyticsFirebaseImpl", Intrinsics.stringPlus("removeOldLogFiles. ", file.getAbsolutePath()));
                    file.delete();
                }
            }
        }
    }

    @Override
    public void logEvent(String key, Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Events are dropped unless the Crashlytics meta-data flag is on; a null bundle logs the
        // event without parameters.
        if (this.crashlyticsEnabled) {
            this.firebaseAnalytics.logEvent(key, bundle);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates as-is; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
