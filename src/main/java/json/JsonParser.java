package json;

import com.google.gson.Gson;

/**
 * Thin wrapper over Gson.
 */
public final class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
