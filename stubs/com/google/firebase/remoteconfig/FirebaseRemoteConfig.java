// Stand-in for Firebase Remote Config: no server, so it answers from the defaults the app sets.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>.
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, new FirebaseRemoteConfigValue(parser.getText()));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Can not read the remote config defaults", e);
        }
        return new Task<>(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null);
    }

    // Nothing is fetched, so nothing new is activated and the defaults stay in force.
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(defaults);
    }
}
