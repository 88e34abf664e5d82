// Stand-in for Firebase Remote Config: no server, so it answers from the defaults the app sets,
// over which the values of the JSON file named by the system property firebase.remoteconfig.file
// (the server's stand-in on this machine) are fetched and activated when one is given.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();
    private final Map<String, FirebaseRemoteConfigValue> activated = new HashMap<>();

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

    // Without the file nothing is fetched and the defaults stay in force. The file holds one JSON
    // object: a string or other plain value is the key's value, an object or array its JSON text.
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("firebase.remoteconfig.file");
        activated.clear();
        if (file == null) {
            return new Task<>(false);
        }
        try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                activated.put(entry.getKey(), new FirebaseRemoteConfigValue(value.isJsonPrimitive() ? value.getAsString() : value.toString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Task<>(true);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>(defaults);
        all.putAll(activated);
        return all;
    }
}
