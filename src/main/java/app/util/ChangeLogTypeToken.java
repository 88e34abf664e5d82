/*
 * Gives Gson the full generic type HashMap<String, ChangeLog> that getChangeLogs parses
 * versions.json into.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import com.selrotor.miningpoolmonitor.utils.ChangeLog;

import java.util.HashMap;

public final class ChangeLogTypeToken extends TypeToken<HashMap<String, ChangeLog> > {
    ChangeLogTypeToken() {
    }
}
