/*
 * Replaces the stored settings in one write: all SettingsDb rows are deleted, then a single row
 * built from settings is inserted.
 */
package app.realm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.SettingsDb;
import com.selrotor.miningpoolmonitor.data.entity.Settings;

import io.realm.Realm;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

final class SaveSettingsTx extends Lambda implements Function1 {
    final Settings settings;

    SaveSettingsTx(Settings settings) {
        super(1);
        this.settings = settings;
    }

    public final void execute(Realm it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The delete must come first; in the reverse order the new row would be removed as well,
        // and leaving it out would let settings rows pile up.
        it.delete(SettingsDb.class);
        it.insert(new SettingsDb(this.settings));
    }

    @Override
    public Object invoke(Object p1) {
        this.execute((Realm) p1);
        return Unit.INSTANCE;
    }
}
