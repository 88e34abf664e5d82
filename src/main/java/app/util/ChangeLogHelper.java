/*
 * Reads the bundled versions.json changelog into a map ordered by VersionComparator. It also
 * tracks, in the app_name shared preferences, which version's changelog was last shown and when
 * that was stored. getChangeLogs reads the asset through readAssetText, parses it with Gson using
 * ChangeLogTypeToken, sorts it and can keep just one version. The other Companion methods compare
 * the stored key last_shown_change_log_version with the installed versionName from PackageManager;
 * when the key is absent it falls back to the constant 1.20.0. storeChangeLogVersion writes that
 * key and update_date, which changes what shouldShowChangeLog, hasSavedVersion and
 * isVersionUpdated return on later calls.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.selrotor.miningpoolmonitor.utils.ChangeLog;

import com.selrotor.miningpoolmonitor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.collections.MapsKt;
import com.google.gson.Gson;

public final class ChangeLogHelper {
    public static final Companion Companion = new Companion(null);

    /**
     * Returns the constant that getLastShownVersion and shouldShowChangeLog use as the last shown
     * version whenever nothing has been stored.
     */
    public static final String getVersion() {
        return version;
    }

    private static final String version = "1.20.0";
    /**
     * Holds all the behavior and keeps no state of its own; the one instance lives in the static
     * Companion field, so every method reads preferences or PackageManager fresh on each call.
     */
    public static final class Companion {
        /**
         * Changelog entries from the versions.json asset, ordered by VersionComparator. With a
         * version given, only keys that compare equal to it are kept. Any exception returns
         * MapsKt.emptyMap() instead of propagating.
         */
        public final Map<String, ChangeLog> getChangeLogs(final Context context,
                                                          final String lastPermittedVersion) {
            Intrinsics.checkNotNullParameter(context, "context");

            Map<String, ChangeLog> sortedChanges;
            try {

                // Gson parses the whole asset text at once; unparsable text or an unexpected shape
                // throws and ends in the catch below.
                final String assetsToString = readAssetText(context, "versions.json");
                final Object fromJson = new Gson().fromJson(assetsToString,
                        new ChangeLogTypeToken().getType());

                final HashMap<String, ChangeLog> changeLogs =
                        (HashMap<String, ChangeLog>)fromJson;
                // VersionComparator hands its arguments to compareValues swapped, so the map runs
                // in the reverse of SemanticVersion's own order; every key must parse as a
                // SemanticVersion or the sort throws into the catch.
                final Map<String, ChangeLog> sortedVersions = MapsKt.toSortedMap(changeLogs,
                new VersionComparator<>());

                // Filter the versions against the given one
                if (lastPermittedVersion != null) {
                    final SemanticVersion originalSemanticVersion =
                            new SemanticVersion(lastPermittedVersion);
                    // A LinkedHashMap keeps the sorted order of the surviving entries; with
                    // lastPermittedVersion 1.19.0 an entry stays only if SemanticVersion reports
                    // its key equal to 1.19.0, so a value matching no key gives an empty map.
                    final LinkedHashMap it = new LinkedHashMap();
                    for (final Map.Entry<String, ChangeLog> entry : sortedVersions.entrySet()) {
                        final String key =
                                (String) entry.getKey();
                        Intrinsics.checkNotNullExpressionValue(key, "it");
                        final SemanticVersion secondParameter = new SemanticVersion(key);
                        if (secondParameter.compareTo(originalSemanticVersion) ==
                                SemanticVersion.Companion.getEqual()) {
                            it.put(entry.getKey(), entry.getValue());
                        }
                    }
                    sortedChanges = (Map) it;
                } else {
                    sortedChanges = sortedVersions;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including an unparsable asset, yields an empty immutable map rather
                // than null, so callers can iterate the result without a null check.
                sortedChanges = MapsKt.emptyMap();
            }

            return sortedChanges;
        }

        /**
         * Reads the text out of the asset file.
         *
         * @param inFile  The file path in assets directory
         * @return Empty string if file does not exist. The file content otherwise.
         */
        private final String readAssetText(final Context context,
                                           final String inFile) {
            String fileContent = "";
            try {
                final InputStream ins = context.getAssets().open(inFile);
                // The buffer is sized by available() and filled with a single read, then decoded
                // as UTF-8.
                final int fileSize = ins.available();

                final byte[] buffer = new byte[fileSize];
                ins.read(buffer);
                ins.close();
                fileContent = new String(buffer, Charsets.UTF_8);

            } catch (final IOException e) {
            }
            // An open or read IOException leaves fileContent as the empty string, and that is what
            // getChangeLogs then hands to Gson.
            return fileContent;
        }


        /**
         * Convenience property for getting the app's shared preferences.
         */
        private final SharedPreferences getPreferences(final Context context) {
            // Every preference this class uses lives in a private file named by the app_name
            // string resource, so renaming that resource points every method at a new, empty file.
            return context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        }

        public final String getLastShownVersion(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final SharedPreferences sharedPreferences = getPreferences(context);
            // The default covers an absent key, and the null check below also makes sure the
            // returned string is never null.
            final String lastupdated = sharedPreferences
                    .getString("last_shown_change_log_version", getVersion());
            if (lastupdated == null) {
                return getVersion();
            }
            return lastupdated;
        }

        public final long getLastUpdateTime(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                final PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                // lastUpdateTime is in milliseconds since the epoch; the -1 below signals that the
                // package lookup threw.
                return pInfo.lastUpdateTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1L;
        }


        public final String getVersionNumber(final Context context,
                                             final String appPackage) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appPackage, "appPackage");
            try {
                final PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(appPackage, 0);
                // Looks up versionName of the named package; an unknown package throws
                // NameNotFoundException, which is caught below and turns into the empty string.
                final String version = pInfo.versionName;
                return version;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public final boolean isAppUpdated(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // Android records equal first-install and last-update times at install and moves
                // lastUpdateTime on each update, so differing values mean at least one update; a
                // lookup failure counts as not updated.
                if ((context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).firstInstallTime !=
                        context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).lastUpdateTime)) {
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }


        /**
         * True once a start has stored a version; false on the first start after install.
         */
        public final boolean hasSavedVersion(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return getPreferences(context).contains("last_shown_change_log_version");
        }

        /**
         * True when the last shown version is older than the installed one, as after an update.
         */
        public final boolean isVersionUpdated(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final String appVersion = getVersionNumber(context, context.getPackageName());
            // With nothing stored, the last shown version is 1.20.0, so any installed version that
            // SemanticVersion orders after 1.20.0 reports true.
            return new SemanticVersion(getLastShownVersion(context)).compareTo(new SemanticVersion(appVersion)) < 0;
        }

        public final boolean shouldShowChangeLog(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            final SharedPreferences sharedPreferences = getPreferences(context);
            // Uses the same lookup and default as getLastShownVersion, so with nothing stored the
            // comparison is against 1.20.0.
            final String lastupdated = sharedPreferences
                    .getString("last_shown_change_log_version", getVersion());

            // An empty stored value skips the comparison and returns true.
            if ((lastupdated != null) && !TextUtils.isEmpty(lastupdated)) {
                try {
                    final SemanticVersion v1 = new SemanticVersion(lastupdated);
                    final String s = context.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(s, "context.packageName");
                    final String appVersion = getVersionNumber(context, s);
                    final SemanticVersion v2 = new SemanticVersion(appVersion);
                    // Returns true only when the installed versionName and the stored version
                    // compare equal; an installed version before or after it returns false.
                    return v2.compareTo(v1) ==
                            SemanticVersion.Companion.getEqual();
                } catch (Exception e) {
                    // A parse or lookup exception falls through to the final true, so failures
                    // lead to showing the changelog.
                    e.printStackTrace();
                }
            } else {
                return true;
            }

            return true;
        }


        public static /* synthetic */ void storeChangeLogVersion$default(final Companion companion,
                                                                         final Context context, String version, int i, Object obj) {
            // Bit 2 of the mask marks an omitted version argument, which is then filled from the
            // installed versionName; otherwise the passed version is stored as given.
            if ((i & 2) != 0) {
                final String s = context.getPackageName();
                Intrinsics.checkNotNullExpressionValue(s, "context.packageName");
                version = companion.getVersionNumber(context, s);
            }
            companion.storeChangeLogVersion(context, version);
        }

        public final void storeChangeLogVersion(final Context context,
                                                final String version) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(version, "version");
            final SharedPreferences sharedPreferences = getPreferences(context);
            // These are two separate edits, each applied asynchronously: the version is written
            // first, then update_date with the current time in milliseconds.
            sharedPreferences.edit().putString("last_shown_change_log_version", version).apply();
            sharedPreferences.edit().putLong("update_date", System.currentTimeMillis()).apply();
        }

        private Companion() {
        }

        /**
         * This is the constructor the static Companion field uses; it ignores the marker and
         * delegates to the private constructor.
         */
        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
