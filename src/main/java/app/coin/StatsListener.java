/*
 * Callback pair delivering either non-null stats or the exception raised instead.
 */
package app.coin;

import androidx.annotation.NonNull;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;

public interface StatsListener {
    void onStats(@NonNull StatsDb stats);
    void onError(Exception e);
}
