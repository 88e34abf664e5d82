/*
 * Reports either a loaded stored authorization or the exception that stopped the load.
 */
package app.state;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.AuthDb;

public interface AuthCallback {
    void onAuthLoaded(AuthDb auth);
    void onError(Exception exception);
}
